package net.londatiga.android;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.londatiga.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

	public static transient volatile IncrementalChange $change;
	public static final long serialVersionUID = 0L;
	public BuildConfig() {
		initDefault();
	}

	BuildConfig(Object[] args, InstantReloadException exception) {
		initFromArgs(args, exception);
	}

	// Lets a patched class reach the superclass methods of this class.
	public static Object access$super(BuildConfig config, String name, Object... args) {
		try {
			Object result;
			switch (name.hashCode()) {
				case -2128160755:
					result = config.super$toString();
					break;
				case -1554832987:
					config.super$finalize();
					result = null;
					break;
				case -1021472056:
					config.super$wait(((Number) args[0]).longValue());
					result = null;
					break;
				case 201261558:
					result = config.super$getClass();
					break;
				case 1403628309:
					{
						int hashCode = config.super$hashCode();
						result = new Integer(hashCode);
						break;
					}
				case 1814730534:
					{
						boolean equals = config.super$equals(args[0]);
						result = new Boolean(equals);
						break;
					}
				case 2025021518:
					result = config.super$clone();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							name, Integer.valueOf(name.hashCode()), "net/londatiga/android/BuildConfig"));
			}
			return result;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	private void initDefault() {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] args = (Object[]) change._access$dispatch("init$args.([Lnet/londatiga/android/BuildConfig;[Ljava/lang/Object;)Ljava/lang/Object;",
					new Object[]{null, new Object[0]});
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			bodyArgs[0] = this;
			change._access$dispatch("init$body.(Lnet/londatiga/android/BuildConfig;[Ljava/lang/Object;)V", bodyArgs);
		}
	}

	// Runs the constructor chosen by the signature hash at args[1].
	private void initFromArgs(Object[] args, InstantReloadException exception) {
		String signature = (String) args[1];
		switch (signature.hashCode()) {
			case -1968665286:
				break;
			case -453757651:
				initDefault();
				break;
			default:
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						signature, Integer.valueOf(signature.hashCode()), "net/londatiga/android/BuildConfig"));
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private String super$toString() {
		return super.toString();
	}

	private void super$finalize() throws Throwable {
		super.finalize();
	}

	private void super$wait(long timeout) throws InterruptedException {
		super.wait(timeout);
	}

	private Class super$getClass() {
		return super.getClass();
	}

	private int super$hashCode() {
		return super.hashCode();
	}

	private boolean super$equals(Object other) {
		return super.equals(other);
	}

	private Object super$clone() throws CloneNotSupportedException {
		return super.clone();
	}

}

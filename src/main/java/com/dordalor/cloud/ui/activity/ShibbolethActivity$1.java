/*
 * Handles a click by sending the activity's URL through a check and opening it only when that
 * check returns true. Every method first reads the static $change slot: when Instant Run has
 * installed a replacement there, the call is forwarded to it with the receiver as the first
 * argument, and otherwise the local body runs. The extra constructor and access$super let
 * replacement code build this object and reach the Object methods through string signatures
 * matched by hash.
 */
package com.dordalor.cloud.ui.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/*
    Click listener: reads the URL and goes on only if it is accepted
 */
public class ShibbolethActivity$1 implements View.OnClickListener {
    public static final long serialVersionUID = 0L;
    /**
     * Shared by all instances and volatile, so a replacement stored from another thread is seen by
     * the next call that reads it.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * The enclosing activity whose static accessors the click handler calls; one branch of the
     * hash-switched constructor leaves it null.
     */
    public final ShibbolethActivity this$0;

    public ShibbolethActivity$1(ShibbolethActivity activity) {
        IncrementalChange change = ShibbolethActivity$1.$change;
        this.this$0 = activity;
        if(change != null) {
            // Index 0 of the init$args result holds the argument array for init$body, and its
            // first slot is then overwritten with this.
            Object[] initArgs = ((Object[])change._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/activity/ShibbolethActivity$1;Lcom/dordalor/cloud/ui/activity/ShibbolethActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]}));
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            change._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/activity/ShibbolethActivity$1;Lcom/dordalor/cloud/ui/activity/ShibbolethActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    // Instant Run constructor, chosen by the hash of the constructor signature
    ShibbolethActivity$1(Object[] args, InstantReloadException unused) throws InstantReloadException {
        String signature = (String) args[1];
        // Any unrecognised hash reaches the default case and throws with the signature, its hash
        // and the class path.
        switch(signature.hashCode()) {
            case -1968665286: {
                this.this$0 = null;
                break;
            }
            case 528544131: {
                this.this$0 = (ShibbolethActivity) args[2];
                break;
            }
            default:
                throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/dordalor/cloud/ui/activity/ShibbolethActivity$1"));
        }
    }

    @Override
    public void onClick(View v) {
        IncrementalChange change = ShibbolethActivity$1.$change;
        if(change != null) {
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = v;
            change._access$dispatch("onClick.(Landroid/view/View;)V", args);
        }
        else {
            // The same string goes to checkUrl and to openInBrowser, so the URL that was checked
            // is the one that gets opened.
            String url = ShibbolethActivity.getUrl(this.this$0);
            // When checkUrl returns false, the click does nothing more here.
            if(ShibbolethActivity.checkUrl(this.this$0, url)) {
                ShibbolethActivity.openInBrowser(this.this$0, url);
            }
        }
    }

    // Instant Run hook for calling the superclass methods
    public static Object access$super(ShibbolethActivity$1 instance, String signature, Object... args) {
        try {
            Object result;
            // Each case calls a private super$ bridge because a static method cannot use super;
            // int and boolean results are boxed so every case yields an Object.
            switch(signature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout arrives boxed, and reading it through Number accepts any numeric
                    // wrapper.
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 1403628309: {
                    int hashCode = instance.super$hashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = instance.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/dordalor/cloud/ui/activity/ShibbolethActivity$1"));
            }
            return result;
        }
        catch(Throwable undeclared) {
            // Any Throwable leaves unchanged, checked or not, including the InstantReloadException
            // from the default case.
            throw rethrow$(undeclared);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown without a checked-exception
     * declaration; the RuntimeException return type only lets callers write throw.
     */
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

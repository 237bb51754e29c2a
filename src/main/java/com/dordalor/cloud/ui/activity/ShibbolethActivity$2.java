/*
 * Logs whether the server text field gained or lost focus and does nothing else to the view. As in
 * the other listeners, the static $change slot decides on each call whether the local body runs or
 * the call is handed to an Instant Run replacement. The hash-switched constructor and access$super
 * give replacement code a way to create the listener and reach Object's own methods.
 */
package com.dordalor.cloud.ui.activity;

import android.util.Log;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/*
Listener for ServerText Field
 */
public class ShibbolethActivity$2 implements View.OnFocusChangeListener {
    public static final long serialVersionUID = 0L;
    public static transient volatile IncrementalChange $change;
    /**
     * Only patched code can use this; the local focus handler never reads it.
     */
    public final ShibbolethActivity this$0;

    public ShibbolethActivity$2(ShibbolethActivity activity) {
        IncrementalChange change = ShibbolethActivity$2.$change;
        this.this$0 = activity;
        if(change != null) {
            Object[] initArgs = ((Object[])change._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/activity/ShibbolethActivity$2;Lcom/dordalor/cloud/ui/activity/ShibbolethActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]}));
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            // init$body receives this in slot 0 so the replacement constructor body works on the
            // new instance.
            change._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/activity/ShibbolethActivity$2;Lcom/dordalor/cloud/ui/activity/ShibbolethActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    // Instant Run constructor, chosen by the hash of the constructor signature
    ShibbolethActivity$2(Object[] args, InstantReloadException unused) throws InstantReloadException {
        String signature = (String) args[1];
        switch(signature.hashCode()) {
            // Either accepted hash produces an object, but only the second takes the activity from
            // args[2].
            case -1968665286: {
                this.this$0 = null;
                break;
            }
            case 1159002756: {
                this.this$0 = (ShibbolethActivity) args[2];
                break;
            }
            default:
                throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/dordalor/cloud/ui/activity/ShibbolethActivity$2"));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Slot 0 is the receiver and the boolean is boxed, matching the (Landroid/view/View;Z)V
        // signature that the replacement is looked up by.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = v;
        args[2] = new Boolean(hasFocus);
        IncrementalChange change = ShibbolethActivity$2.$change;
        if(change != null) {
            change._access$dispatch("onFocusChange.(Landroid/view/View;Z)V", args);
        }
        else {
            // Writes at debug level under the ShibbolethActivity tag, for example "serverText has
            // focus: no" when the field loses focus.
            Log.d("ShibbolethActivity", "serverText has focus: " + (hasFocus ? "yes" : "no"));
        }
    }

    // Instant Run hook for calling the superclass methods
    public static Object access$super(ShibbolethActivity$2 instance, String signature, Object... args) {
        try {
            Object result;
            // The switch keys on the signature's hashCode; for void methods such as finalize and
            // wait, the result is null.
            switch(signature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // wait can throw InterruptedException, which the catch below passes on
                    // unchanged.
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
                    throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/dordalor/cloud/ui/activity/ShibbolethActivity$2"));
            }
            return result;
        }
        catch(Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Erasure makes the cast to T a no-op, so checked exceptions escape access$super without being
     * declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each bridge makes one Object method reachable from the static access$super, which cannot
     * write super itself.
     */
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

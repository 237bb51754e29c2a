package com.dordalor.cloud.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/*
Listener for ServerText Field to ensure prefix
 */
public class ShibbolethActivity$3 implements TextWatcher {
    public static final long serialVersionUID = 0L;
    public static transient volatile IncrementalChange $change;
    /**
     * Text as it was before the current edit; only beforeTextChanged sets it, so it stays null
     * until the first edit reaches the watcher.
     */
    private String old;
    public final ShibbolethActivity this$0;

    public ShibbolethActivity$3(ShibbolethActivity activity) {
        IncrementalChange change = ShibbolethActivity$3.$change;
        this.this$0 = activity;
        if(change != null) {
            Object[] initArgs = ((Object[])change._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/activity/ShibbolethActivity$3;Lcom/dordalor/cloud/ui/activity/ShibbolethActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]}));
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            change._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/activity/ShibbolethActivity$3;Lcom/dordalor/cloud/ui/activity/ShibbolethActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    // Instant Run constructor, chosen by the hash of the constructor signature
    ShibbolethActivity$3(Object[] args, InstantReloadException unused) throws InstantReloadException {
        String signature = (String) args[1];
        switch(signature.hashCode()) {
            case -1968665286: {
                this.this$0 = null;
                break;
            }
            case 1789461381: {
                this.this$0 = (ShibbolethActivity) args[2];
                break;
            }
            default:
                throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/dordalor/cloud/ui/activity/ShibbolethActivity$3"));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        IncrementalChange change = ShibbolethActivity$3.$change;
        if(change != null) {
            Object[] args = new Object[5];
            args[0] = this;
            args[1] = s;
            args[2] = new Integer(start);
            args[3] = new Integer(before);
            args[4] = new Integer(count);
            change._access$dispatch("onTextChanged.(Ljava/lang/CharSequence;III)V", args);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        IncrementalChange change = ShibbolethActivity$3.$change;
        if(change != null) {
            Object[] args = new Object[5];
            args[0] = this;
            args[1] = s;
            args[2] = new Integer(start);
            args[3] = new Integer(count);
            args[4] = new Integer(after);
            change._access$dispatch("beforeTextChanged.(Ljava/lang/CharSequence;III)V", args);
        }
        else {
            // A snapshot taken before the edit is applied, so afterTextChanged can undo the edit
            // by restoring it.
            this.old = ShibbolethActivity.getServerText(this.this$0).getText().toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        IncrementalChange change = ShibbolethActivity$3.$change;
        if(change != null) {
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = s;
            change._access$dispatch("afterTextChanged.(Landroid/text/Editable;)V", args);
        }
        else {
            String url = ShibbolethActivity.getServerText(this.this$0).getText().toString();
            // The checkbox is read on every edit, so toggling it changes which prefix the next
            // edit is measured against.
            boolean isHttps = ShibbolethActivity.getHttpsCheckBox(this.this$0).isChecked();
            String prefix = isHttps ? "https://" : "http://";
            if(!url.startsWith(prefix)) {
                int offset = Math.max(prefix.length(), ShibbolethActivity.getServerText(this.this$0).getSelectionStart());
                // setText notifies this watcher again; when old starts with the prefix, the nested
                // afterTextChanged finds the prefix and leaves the text as it is.
                ShibbolethActivity.getServerText(this.this$0).setText(this.old);
                // the restored text may be shorter than the previous cursor position
                offset = Math.min(offset, ShibbolethActivity.getServerText(this.this$0).getText().length());
                // Giving both ends the same offset collapses the selection into a plain cursor.
                ShibbolethActivity.getServerText(this.this$0).setSelection(offset, offset);
            }
        }
    }

    // Instant Run hook for calling the superclass methods
    public static Object access$super(ShibbolethActivity$3 instance, String signature, Object... args) {
        try {
            Object result;
            // Every case forwards to a super$ bridge below; a signature whose hash is not listed
            // throws InstantReloadException naming this class.
            switch(signature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout is unboxed through Number, so any numeric wrapper in args[0] is
                    // accepted.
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
                    throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/dordalor/cloud/ui/activity/ShibbolethActivity$3"));
            }
            return result;
        }
        catch(Throwable undeclared) {
            // rethrow$ rethrows the caught Throwable as it is, so callers see the same exception
            // the super call raised.
            throw rethrow$(undeclared);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable propagate without a throws clause, and the
     * return type lets the call site be written as a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The private bridges give the static access$super a way to reach the inherited Object methods
     * on a given instance.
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

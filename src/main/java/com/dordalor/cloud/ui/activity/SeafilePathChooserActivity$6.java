/*
 * When a task dialog reports success, this listener calls the activity's static reload with the
 * enclosing SeafilePathChooserActivity. The public constructor and onTaskSuccess first read the
 * static $change field. If it holds an IncrementalChange, they pass this and their arguments to
 * _access$dispatch instead of running their own bodies. access$super lets dispatched code invoke
 * the inherited TaskDialogListener callbacks and Object methods through private super$ wrappers,
 * and rethrow$ carries their exceptions out unchanged.
 */
package com.dordalor.cloud.ui.activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.ui.dialog.TaskDialog;

/**
 * Task dialog listener that calls reload on the activity when the task succeeds. Failure and
 * cancellation keep TaskDialogListener's behaviour.
 */
public class SeafilePathChooserActivity$6 extends TaskDialog.TaskDialogListener {
  /**
   * Static and volatile, shared by all instances. While it is null, onTaskSuccess calls reload
   * directly.
   */
  public static transient volatile IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  /**
   * The activity passed to reload. Both constructors assign it.
   */
  public final SeafilePathChooserActivity this$0;

  public SeafilePathChooserActivity$6(SeafilePathChooserActivity this$0) {
    IncrementalChange change = SeafilePathChooserActivity$6.$change;
    // Assigned before the $change check, so a dispatched init body finds the activity set.
    this.this$0 = this$0;
    if(change != null) {
      // Let the hot-swapped class run its own constructor body on this instance
      Object[] initArgs = new Object[]{null, this$0, new Object[0]};
      // init$args returns the init$body argument array in its first slot.
      Object[] result = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$6;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;[Ljava/lang/Object;)Ljava/lang/Object;", initArgs);
      // Slot 0 of that array is set to this before init$body is dispatched.
      Object[] bodyArgs = (Object[])result[0];
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$6;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;[Ljava/lang/Object;)V", bodyArgs);
    }
  }

  // Picks the constructor to run by the hash of its descriptor
  SeafilePathChooserActivity$6(Object[] args, InstantReloadException e) {
    // Only the hash of args[1] is compared. One case copies the activity from args[2], and the
    // other leaves it null.
    String descriptor = (String)args[1];
    switch(descriptor.hashCode()) {
    case 1229348072:
      this.this$0 = (SeafilePathChooserActivity)args[2];
      break;
    case 1326807649:
      this.this$0 = null;
      break;
    default:
      // An unknown descriptor fails with its text, hash and this class's path in the message.
      throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$6"));
    }
  }

  @Override
  public void onTaskSuccess() {
    IncrementalChange change = SeafilePathChooserActivity$6.$change;
    if(change != null) {
      // The array holds only this, because onTaskSuccess takes no arguments.
      Object[] args = new Object[]{this};
      change._access$dispatch("onTaskSuccess.()V", args);
    } else {
      // reload gets only the activity. No task result is passed on.
      SeafilePathChooserActivity.reload(this.this$0);
    }
  }

  public static Object access$super(SeafilePathChooserActivity$6 target, String descriptor, Object... args) {
    try {
      Object result;
      // Picks a super$ wrapper by descriptor hash. Void methods return null, and primitive results
      // are boxed, e.g. equals returning true becomes Boolean true.
      switch(descriptor.hashCode()) {
      case -2128160755:
        result = target.super$toString();
        break;
      case -1554832987:
        target.super$finalize();
        result = null;
        break;
      case -1021472056:
        // The timeout is accepted as any Number and converted with longValue.
        target.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 201261558:
        result = target.super$getClass();
        break;
      case 1403628309: {
        int hashCode = target.super$hashCode();
        result = new Integer(hashCode);
        break;
      }
      case 1551108185:
        // args[0] is cast to SeafException. A mismatched type throws ClassCastException, which
        // goes out through rethrow$.
        target.super$onTaskFailed((SeafException)args[0]);
        result = null;
        break;
      case 1798805606:
        // This invokes TaskDialogListener's onTaskSuccess, not the reload override.
        target.super$onTaskSuccess();
        result = null;
        break;
      case 1814730534: {
        boolean equals = target.super$equals(args[0]);
        result = new Boolean(equals);
        break;
      }
      case 1999324084:
        target.super$onTaskCancelled();
        result = null;
        break;
      case 2025021518:
        result = target.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$6"));
      }
      return result;
    } catch(Throwable undeclared) {
      // Any Throwable, including checked ones from finalize, wait or clone, is rethrown unchanged.
      throw rethrow$(undeclared);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is inferred as RuntimeException and the cast is erased, so the throwable leaves
    // undeclared. The method never returns normally.
    throw (T)thrown;
  }

  private String super$toString() {
    // Each super$ wrapper calls the parent implementation directly, skipping any override in this
    // class.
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

  private void super$onTaskFailed(SeafException exception) {
    super.onTaskFailed(exception);
  }

  private void super$onTaskSuccess() {
    super.onTaskSuccess();
  }

  private boolean super$equals(Object other) {
    return super.equals(other);
  }

  private void super$onTaskCancelled() {
    super.onTaskCancelled();
  }

  private Object super$clone() throws CloneNotSupportedException {
    return super.clone();
  }
}

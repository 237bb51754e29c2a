/*
 * Holds a forceRefresh flag fixed at construction and passes it on success to the activity's
 * static loadList. The public constructor and onTaskSuccess check the static $change field and,
 * when it holds an IncrementalChange, forward their arguments to _access$dispatch instead of
 * running their bodies. access$super gives dispatched code the inherited TaskDialogListener
 * callbacks and Object methods through private super$ wrappers, rethrowing failures through
 * rethrow$.
 */
package com.dordalor.cloud.ui.activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.ui.dialog.TaskDialog;

/**
 * Task dialog listener that, on success, calls loadList on the activity with the forceRefresh
 * flag it was built with.
 */
public class SeafilePathChooserActivity$5 extends TaskDialog.TaskDialogListener {
  /**
   * Static and volatile, shared by all instances. A null value keeps onTaskSuccess on the loadList
   * body.
   */
  public static transient volatile IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  /**
   * The activity handed to loadList. Both constructors assign it.
   */
  public final SeafilePathChooserActivity this$0;
  /**
   * Fixed at construction, so every success of this listener reloads with the same value.
   */
  public final boolean val$forceRefresh;

  public SeafilePathChooserActivity$5(SeafilePathChooserActivity this$0, boolean forceRefresh) {
    IncrementalChange change = SeafilePathChooserActivity$5.$change;
    // Both fields are set before $change is read, so a dispatched init body sees them.
    this.this$0 = this$0;
    this.val$forceRefresh = forceRefresh;
    if(change != null) {
      // Let the hot-swapped class run its own constructor body on this instance
      Object[] initArgs = new Object[]{null, this$0, new Boolean(forceRefresh), new Object[0]};
      Object[] result = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$5;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;Z[Ljava/lang/Object;)Ljava/lang/Object;", initArgs);
      // The first slot of the init$args result is the argument array for init$body. Slot 0 is
      // replaced with this so the body acts on the new instance.
      Object[] bodyArgs = (Object[])result[0];
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$5;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;Z[Ljava/lang/Object;)V", bodyArgs);
    }
  }

  // Picks the constructor to run by the hash of its descriptor
  SeafilePathChooserActivity$5(Object[] args, InstantReloadException e) {
    // args[1] is matched by hash only. One case sets null and false, and the other reads the
    // activity from args[2] and the flag from args[3]. The flag is cast to Boolean, so a different
    // wrapper type fails the cast.
    String descriptor = (String)args[1];
    switch(descriptor.hashCode()) {
    case 1326807649:
      this.this$0 = null;
      this.val$forceRefresh = false;
      break;
    case 1968597709:
      this.this$0 = (SeafilePathChooserActivity)args[2];
      this.val$forceRefresh = ((Boolean)args[3]).booleanValue();
      break;
    default:
      // An unmatched descriptor fails with its text, hash and this class's path.
      throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$5"));
    }
  }

  @Override
  public void onTaskSuccess() {
    IncrementalChange change = SeafilePathChooserActivity$5.$change;
    if(change != null) {
      // The dispatch array holds only this, since the callback takes no arguments.
      Object[] args = new Object[]{this};
      change._access$dispatch("onTaskSuccess.()V", args);
    } else {
      // loadList is a static method of the activity that takes the instance as its first argument.
      // The flag is passed unchanged.
      SeafilePathChooserActivity.loadList(this.this$0, this.val$forceRefresh);
    }
  }

  public static Object access$super(SeafilePathChooserActivity$5 target, String descriptor, Object... args) {
    try {
      Object result;
      // Selects a super$ wrapper by descriptor hash. Void methods yield null, and int and boolean
      // results are boxed.
      switch(descriptor.hashCode()) {
      case -2128160755:
        result = target.super$toString();
        break;
      case -1554832987:
        target.super$finalize();
        result = null;
        break;
      case -1021472056:
        // The timeout is taken as any Number and narrowed with longValue.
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
        // args[0] is cast to SeafException. Another type raises ClassCastException, which is
        // rethrown below.
        target.super$onTaskFailed((SeafException)args[0]);
        result = null;
        break;
      case 1798805606:
        // This reaches TaskDialogListener's onTaskSuccess, skipping the loadList override.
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
        throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$5"));
      }
      return result;
    } catch(Throwable undeclared) {
      // Checked exceptions from finalize, wait or clone are rethrown as the same object.
      throw rethrow$(undeclared);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The erased cast with T inferred as RuntimeException lets any throwable escape undeclared.
    // This method always throws.
    throw (T)thrown;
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

  private void super$onTaskFailed(SeafException exception) {
    // These wrappers call the parent class's method directly, so overrides in this class are
    // bypassed.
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

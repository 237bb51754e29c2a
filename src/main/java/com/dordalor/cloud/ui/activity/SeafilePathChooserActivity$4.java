/*
 * Replays a list click once a task dialog reports success. It is built with the clicked view,
 * position and id, keeps them in final fields, and onTaskSuccess passes them back to the
 * activity's onListItemClick. Only onTaskSuccess is overridden, so failure and cancellation keep
 * TaskDialogListener's handling. The public constructor and onTaskSuccess defer to the static
 * $change hook when it is set. access$super covers TaskDialogListener's three callbacks as well as
 * Object's methods.
 */
package com.dordalor.cloud.ui.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.ui.dialog.TaskDialog;

public class SeafilePathChooserActivity$4 extends TaskDialog.TaskDialogListener {
  /**
   * Static and volatile. While null, onTaskSuccess runs the replay body.
   */
  public static transient volatile IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  /**
   * The activity whose onListItemClick is called on success. Both constructors assign it.
   */
  public final SeafilePathChooserActivity this$0;
  /**
   * The clicked view, held until the dialog reports success.
   */
  public final View val$v;
  public final long val$id;
  public final int val$position;

  public SeafilePathChooserActivity$4(SeafilePathChooserActivity this$0, View v, int position, long id) {
    IncrementalChange change = SeafilePathChooserActivity$4.$change;
    // All four fields are set before the $change check, so a dispatched init body finds them in
    // place.
    this.this$0 = this$0;
    this.val$v = v;
    this.val$position = position;
    this.val$id = id;
    if(change != null) {
      // Let the hot-swapped class run its own constructor body on this instance
      Object[] initArgs = new Object[]{null, this$0, v, new Integer(position), new Long(id), new Object[0]};
      Object[] result = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$4;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;Landroid/view/View;IJ[Ljava/lang/Object;)Ljava/lang/Object;", initArgs);
      // The first slot of the init$args result becomes the init$body argument array, and its slot
      // 0 is replaced with this.
      Object[] bodyArgs = (Object[])result[0];
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$4;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;Landroid/view/View;IJ[Ljava/lang/Object;)V", bodyArgs);
    }
  }

  // Picks the constructor to run by the hash of its descriptor
  SeafilePathChooserActivity$4(Object[] args, InstantReloadException e) {
    // Only the hash of args[1] is compared. In the copying case, args[2] and args[3] give the
    // activity and view, and args[4] and args[5] are read as Numbers. For example, Integer 3 and
    // Long 42 become position 3 and id 42. The other case zeroes all four fields.
    String descriptor = (String)args[1];
    switch(descriptor.hashCode()) {
    case 1081864013:
      this.this$0 = (SeafilePathChooserActivity)args[2];
      this.val$v = (View)args[3];
      this.val$position = ((Number)args[4]).intValue();
      this.val$id = ((Number)args[5]).longValue();
      break;
    case 1326807649:
      this.this$0 = null;
      this.val$v = null;
      this.val$position = 0;
      this.val$id = 0L;
      break;
    default:
      // An unmatched descriptor fails with its text, hash and this class's path.
      throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$4"));
    }
  }

  @Override
  public void onTaskSuccess() {
    IncrementalChange change = SeafilePathChooserActivity$4.$change;
    if(change != null) {
      // Only this is passed, because the callback takes no arguments.
      Object[] args = new Object[]{this};
      change._access$dispatch("onTaskSuccess.()V", args);
    } else {
      // Uses the values captured at construction, so the replayed click targets the item clicked
      // before the task ran.
      this.this$0.onListItemClick(this.val$v, this.val$position, this.val$id);
    }
  }

  public static Object access$super(SeafilePathChooserActivity$4 target, String descriptor, Object... args) {
    try {
      Object result;
      // Picks a super$ wrapper by descriptor hash. Void calls return null, and int and boolean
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
        // args[0] must be a SeafException. Any other type fails the cast and leaves through
        // rethrow$ as a ClassCastException.
        target.super$onTaskFailed((SeafException)args[0]);
        result = null;
        break;
      case 1798805606:
        // This reaches TaskDialogListener's onTaskSuccess, not the override above.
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
        throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$4"));
      }
      return result;
    } catch(Throwable undeclared) {
      // Checked exceptions from the wrapped calls are rethrown unchanged.
      throw rethrow$(undeclared);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site and the cast is erased, so any throwable
    // passes undeclared. The method always throws.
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
    super.onTaskFailed(exception);
  }

  private void super$onTaskSuccess() {
    // The super$ wrappers call the parent class's version directly, skipping the overrides in this
    // class.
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

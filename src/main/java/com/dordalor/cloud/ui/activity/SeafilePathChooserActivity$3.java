/*
 * Backs out of SeafilePathChooserActivity without a choice: on click it sets RESULT_CANCELED and
 * finishes the activity. The constructor and onClick read the static $change field first and, when
 * an IncrementalChange is present, pass their arguments to its _access$dispatch instead of running
 * their own bodies. access$super lets dispatched code call the inherited Object methods through
 * the private super$ wrappers, rethrowing any failure through rethrow$.
 */
package com.dordalor.cloud.ui.activity;

import android.app.Activity;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class SeafilePathChooserActivity$3 implements View.OnClickListener {
  /**
   * Static and volatile, shared by all instances. A null value keeps the body below in use.
   */
  public static transient volatile IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  /**
   * The activity that is cancelled and closed. Both constructors assign it.
   */
  public final SeafilePathChooserActivity this$0;

  public SeafilePathChooserActivity$3(SeafilePathChooserActivity this$0) {
    IncrementalChange change = SeafilePathChooserActivity$3.$change;
    // Assigned before $change is checked, so a dispatched init body already sees the activity.
    this.this$0 = this$0;
    if(change != null) {
      // Let the hot-swapped class run its own constructor body on this instance
      Object[] initArgs = new Object[]{null, this$0, new Object[0]};
      Object[] result = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$3;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;[Ljava/lang/Object;)Ljava/lang/Object;", initArgs);
      // init$args hands back the argument array for init$body in its first slot. Slot 0 is set to
      // this before the body is dispatched.
      Object[] bodyArgs = (Object[])result[0];
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$3;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;[Ljava/lang/Object;)V", bodyArgs);
    }
  }

  // Picks the constructor to run by the hash of its descriptor
  SeafilePathChooserActivity$3(Object[] args, InstantReloadException e) {
    // Matches args[1] by hash only. One case reads the activity from args[2], and the other stores
    // null.
    String descriptor = (String)args[1];
    switch(descriptor.hashCode()) {
    case -1968665286:
      this.this$0 = null;
      break;
    case 1611134181:
      this.this$0 = (SeafilePathChooserActivity)args[2];
      break;
    default:
      // The failure message carries the descriptor, its hash and this class's path.
      throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$3"));
    }
  }

  @Override
  public void onClick(View view) {
    IncrementalChange change = SeafilePathChooserActivity$3.$change;
    if(change != null) {
      Object[] args = new Object[]{this, view};
      // Only this and the clicked view are passed to the dispatched onClick.
      change._access$dispatch("onClick.(Landroid/view/View;)V", args);
    } else {
      // No Intent is attached, so the caller gets no repo, dir or account extras.
      this.this$0.setResult(Activity.RESULT_CANCELED);
      // finish follows setResult, so the cancelled code is already in place when the activity
      // closes.
      this.this$0.finish();
    }
  }

  public static Object access$super(SeafilePathChooserActivity$3 target, String descriptor, Object... args) {
    try {
      Object result;
      // Selects a super$ wrapper by descriptor hash. Void methods return null, and primitive
      // results are boxed, e.g. hashCode 12 becomes Integer 12.
      switch(descriptor.hashCode()) {
      case -2128160755:
        result = target.super$toString();
        break;
      case -1554832987:
        target.super$finalize();
        result = null;
        break;
      case -1021472056:
        // The timeout is read as a Number and narrowed with longValue.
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
      case 1814730534: {
        boolean equals = target.super$equals(args[0]);
        result = new Boolean(equals);
        break;
      }
      case 2025021518:
        result = target.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$3"));
      }
      return result;
    } catch(Throwable undeclared) {
      // Any Throwable, checked or not, is rethrown as is through rethrow$.
      throw rethrow$(undeclared);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The erased cast with T inferred as RuntimeException lets a checked exception leave without a
    // declaration. This method always throws.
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

  private boolean super$equals(Object other) {
    return super.equals(other);
  }

  private Object super$clone() throws CloneNotSupportedException {
    // Object.clone throws CloneNotSupportedException unless the class implements Cloneable, which
    // this class's declaration does not list.
    return super.clone();
  }
}

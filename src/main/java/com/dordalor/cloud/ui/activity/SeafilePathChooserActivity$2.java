/*
 * Accepts the location currently shown in SeafilePathChooserActivity when clicked. It reads the
 * repo name, repo id and directory path from the activity's navigation context, adds the
 * activity's account, sets them as an OK result and finishes the activity. The constructor and
 * onClick check the static $change field first and hand the call to its IncrementalChange when one
 * is set. access$super, through the private super$ wrappers, exposes the inherited Object methods
 * to dispatched code and rethrows their failures unchanged.
 */
package com.dordalor.cloud.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class SeafilePathChooserActivity$2 implements View.OnClickListener {
  /**
   * Static and volatile, null by default. While it is null, onClick runs the result-building body
   * below.
   */
  public static transient volatile IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  /**
   * The activity whose navigation context and account are read on click. Both constructors assign
   * it.
   */
  public final SeafilePathChooserActivity this$0;

  public SeafilePathChooserActivity$2(SeafilePathChooserActivity this$0) {
    IncrementalChange change = SeafilePathChooserActivity$2.$change;
    // Set before the $change check so that a dispatched init body already finds the activity in
    // place.
    this.this$0 = this$0;
    if(change != null) {
      // Let the hot-swapped class run its own constructor body on this instance
      Object[] initArgs = new Object[]{null, this$0, new Object[0]};
      Object[] result = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$2;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;[Ljava/lang/Object;)Ljava/lang/Object;", initArgs);
      // The first slot of the init$args result becomes the argument array for init$body. Its slot
      // 0 is replaced with this so the body targets the new instance.
      Object[] bodyArgs = (Object[])result[0];
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$2;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;[Ljava/lang/Object;)V", bodyArgs);
    }
  }

  // Picks the constructor to run by the hash of its descriptor
  SeafilePathChooserActivity$2(Object[] args, InstantReloadException e) {
    // Only the hash of args[1] is compared. One case copies the activity from args[2], and the
    // other leaves the field null.
    String descriptor = (String)args[1];
    switch(descriptor.hashCode()) {
    case -1968665286:
      this.this$0 = null;
      break;
    case 306740452:
      this.this$0 = (SeafilePathChooserActivity)args[2];
      break;
    default:
      // An unmatched descriptor fails with its text, hash and this class's path in the message.
      throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$2"));
    }
  }

  @Override
  public void onClick(View view) {
    IncrementalChange change = SeafilePathChooserActivity$2.$change;
    if(change != null) {
      // The dispatch array carries this first, followed by the clicked view.
      Object[] args = new Object[]{this, view};
      change._access$dispatch("onClick.(Landroid/view/View;)V", args);
    } else {
      // getNavContext is called separately for each value. A null result throws here, before any
      // result is set.
      String repoName = SeafilePathChooserActivity.getNavContext(this.this$0).getRepoName();
      String repoID = SeafilePathChooserActivity.getNavContext(this.this$0).getRepoID();
      String dir = SeafilePathChooserActivity.getNavContext(this.this$0).getDirPath();
      Intent intent = new Intent();
      // The extra keys are "repoNAME", "repoID", "dir" and "account". A caller reading the result
      // must use these exact spellings, including the upper-case NAME.
      intent.putExtra("repoNAME", repoName);
      intent.putExtra("repoID", repoID);
      intent.putExtra("dir", dir);
      // The account comes from the activity through its static accessor at click time, like the
      // three navigation values.
      intent.putExtra("account", SeafilePathChooserActivity.getAccount(this.this$0));
      // The result is set before finish() so that the caller receives it.
      this.this$0.setResult(Activity.RESULT_OK, intent);
      this.this$0.finish();
    }
  }

  public static Object access$super(SeafilePathChooserActivity$2 target, String descriptor, Object... args) {
    try {
      Object result;
      // Picks a super$ wrapper by descriptor hash. Void calls return null, and int and boolean
      // results are boxed, so equals returning false comes back as Boolean false.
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
      case 1814730534: {
        boolean equals = target.super$equals(args[0]);
        result = new Boolean(equals);
        break;
      }
      case 2025021518:
        result = target.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$2"));
      }
      return result;
    } catch(Throwable undeclared) {
      // A checked exception from finalize, wait or clone passes through rethrow$ unwrapped.
      throw rethrow$(undeclared);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast is erased and T is inferred as RuntimeException at the call site, so the
    // original throwable escapes without a throws clause. The method cannot return normally.
    throw (T)thrown;
  }

  private String super$toString() {
    // These wrappers call Object's versions directly, bypassing any override in this class.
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

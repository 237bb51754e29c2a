/*
 * Forwards list item clicks from an AdapterView to the enclosing SeafilePathChooserActivity's
 * onListItemClick, passing the clicked view, position and id. The public constructor and
 * onItemClick first read the static $change field. While it is null they run their own bodies.
 * Once it holds an IncrementalChange, the call goes to _access$dispatch with a method descriptor
 * and an object array whose first element is this. access$super, backed by the private super$
 * wrappers and rethrow$, lets dispatched code reach the inherited Object methods of an instance.
 */
package com.dordalor.cloud.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class SeafilePathChooserActivity$1 implements AdapterView.OnItemClickListener {
  /**
   * Static and volatile, so a value set on one thread is seen by the next call on any thread and
   * applies to every instance at once. Null means the bodies in this class run.
   */
  public static transient volatile IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  /**
   * The activity that receives each click. Both constructors assign it, so the final field is set
   * on every path.
   */
  public final SeafilePathChooserActivity this$0;

  public SeafilePathChooserActivity$1(SeafilePathChooserActivity this$0) {
    IncrementalChange change = SeafilePathChooserActivity$1.$change;
    // Assigned before the $change check, so the instance already holds its activity when the
    // hot-swapped constructor body runs.
    this.this$0 = this$0;
    if(change != null) {
      // Let the hot-swapped class run its own constructor body on this instance
      Object[] initArgs = new Object[]{null, this$0, new Object[0]};
      Object[] result = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$1;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;[Ljava/lang/Object;)Ljava/lang/Object;", initArgs);
      // init$args returns an array whose first slot holds the argument array for init$body. Slot 0
      // of that array is then overwritten with this, so the body runs on the new instance.
      Object[] bodyArgs = (Object[])result[0];
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity$1;Lcom/dordalor/cloud/ui/activity/SeafilePathChooserActivity;[Ljava/lang/Object;)V", bodyArgs);
    }
  }

  // Picks the constructor to run by the hash of its descriptor
  SeafilePathChooserActivity$1(Object[] args, InstantReloadException e) {
    // args[1] carries a constructor descriptor and only its hash is compared. The case that reads
    // args[2] stores the activity, and the other case leaves it null.
    String descriptor = (String)args[1];
    switch(descriptor.hashCode()) {
    case -1968665286:
      this.this$0 = null;
      break;
    case -997653277:
      this.this$0 = (SeafilePathChooserActivity)args[2];
      break;
    default:
      // An unknown descriptor fails with its text, its hash and this class's path in the message.
      throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$1"));
    }
  }

  @Override
  public void onItemClick(AdapterView<?> l, View v, int position, long id) {
    IncrementalChange change = SeafilePathChooserActivity$1.$change;
    if(change != null) {
      // position and id are boxed to Integer and Long because the dispatch array holds only
      // objects.
      Object[] args = new Object[]{this, l, v, new Integer(position), new Long(id)};
      change._access$dispatch("onItemClick.(Landroid/widget/AdapterView;Landroid/view/View;IJ)V", args);
    } else {
      // The AdapterView l is not forwarded. onListItemClick receives only the view, position and
      // id.
      this.this$0.onListItemClick(v, position, id);
    }
  }

  public static Object access$super(SeafilePathChooserActivity$1 target, String descriptor, Object... args) {
    try {
      Object result;
      // Picks a super$ wrapper by descriptor hash. Void methods yield null, and int or boolean
      // results are boxed, so a hashCode of 7 comes back as Integer 7.
      switch(descriptor.hashCode()) {
      case -2128160755:
        result = target.super$toString();
        break;
      case -1554832987:
        target.super$finalize();
        result = null;
        break;
      case -1021472056:
        // The timeout may arrive as any Number and is narrowed with longValue.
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
        throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", descriptor, Integer.valueOf(descriptor.hashCode()), "com/dordalor/cloud/ui/activity/SeafilePathChooserActivity$1"));
      }
      return result;
    } catch(Throwable undeclared) {
      // Checked exceptions from finalize, wait or clone leave through rethrow$ as the same
      // Throwable, without wrapping.
      throw rethrow$(undeclared);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // At the call site T is inferred as RuntimeException and the cast is erased, so the original
    // throwable is thrown with no declaration. The method never returns normally, and its return
    // type lets callers write throw.
    throw (T)thrown;
  }

  private String super$toString() {
    // Each super$ wrapper calls Object's implementation directly, so any override in this class is
    // skipped.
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

/*
 * Holds the data of one menu action: an id, a title, an icon, a thumbnail bitmap, and selected and
 * sticky flags. These are set through constructors and setters and read back through getters. Each
 * public method and constructor first reads the static $change. When it is non-null, the call goes
 * to its _access$dispatch with a method signature string and an Object array, and the local body
 * is skipped. Without a patch, all five public constructors end in initFull, so an unset id is -1
 * and an unset title or icon is null. access$super and the super$ helpers let dispatched code
 * reach the Object methods by name hash.
 */
package net.londatiga.android;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * Action item, displayed as menu with icon and text.
 *
 */
public class ActionItem {

	/**
	 * Each method copies this into a local once, so its null check and its dispatch see the same
	 * value even if another thread replaces it; volatile makes a new value visible across threads.
	 */
	public static transient volatile IncrementalChange $change;
	public static final long serialVersionUID = 0L;
	private Drawable icon;

	/**
	 * Only setThumb and getThumb touch this; no constructor sets it, so it stays null until
	 * setThumb is called.
	 */
	private Bitmap thumb;

	private String title;

	private int actionId;

	/**
	 * Both flags start false, because no constructor assigns them.
	 */
	private boolean selected;

	private boolean sticky;

	/**
	 * Goes through initDefault to initFull(-1, null, null), giving an id of -1 and no title or
	 * icon.
	 */
	public ActionItem() {
		initDefault();
	}
	
	/**
	 * Constructor
	 * 
	 * @param actionId Action id for this action item
	 * @param title Title
	 * @param icon Icon to use
	 */
	public ActionItem(int actionId, String title, Drawable icon) {
		initFull(actionId, title, icon);
	}
	
	/**
	 * Constructor
	 */
	public ActionItem(Drawable icon) {
		initIcon(icon);
	}
	
	/**
	 * Constructor
	 * 
	 * @param actionId Action id of the item
	 * @param title Text to show for the item
	 */
	public ActionItem(int actionId, String title) {
		// For example, new ActionItem(5, "Share") goes through initIdTitle to initFull(5, "Share",
		// null), so the icon stays null.
		initIdTitle(actionId, title);
	}
	
	/**
	 * Constructor
	 * 
	 * @param actionId Action id for this action item
	 * @param icon Icon to use
	 */
	public ActionItem(int actionId, Drawable icon) {
		initIdIcon(actionId, icon);
	}
	
	/**
	 * Set action title
	 * 
	 * @param title Action title
	 */
	public void setTitle(String title) {
		IncrementalChange change = $change;
		if (change != null) {
			// The instance is passed as the first array element, so the dispatched code acts on it
			// in place of this method's body.
			change._access$dispatch("setTitle.(Ljava/lang/String;)V", new Object[]{this, title});
		} else {
			this.title = title;
		}
	}
	
	/**
	 * Get action title
	 * 
	 * @return Action title
	 */
	public String getTitle() {
		IncrementalChange change = $change;
		return change != null ? (String) change._access$dispatch("getTitle.()Ljava/lang/String;", new Object[]{this})
				: this.title;
	}
	
	/**
	 * Set action icon
	 * 
	 * @param icon {@link Drawable} action icon
	 */
	public void setIcon(Drawable icon) {
		IncrementalChange change = $change;
		if (change != null) {
			change._access$dispatch("setIcon.(Landroid/graphics/drawable/Drawable;)V", new Object[]{this, icon});
		} else {
			this.icon = icon;
		}
	}
	
	/**
	 * Get action icon
	 * @return  {@link Drawable} action icon
	 */
	public Drawable getIcon() {
		IncrementalChange change = $change;
		return change != null
				? (Drawable) change._access$dispatch("getIcon.()Landroid/graphics/drawable/Drawable;",
				new Object[]{this}) : this.icon;
	}
	
	/**
	 * Set action id
	 * 
	 * @param actionId Action id for this action
	 */
	public void setActionId(int actionId) {
		IncrementalChange change = $change;
		if (change != null) {
			// The int is boxed because dispatch takes only an Object array; getActionId unboxes
			// its result through Number.intValue.
			change._access$dispatch("setActionId.(I)V", new Object[]{this, new Integer(actionId)});
		} else {
			this.actionId = actionId;
		}
	}
	
	/**
	 * Return action id of the item
	 * 
	 * @return Action id
	 */
	public int getActionId() {
		IncrementalChange change = $change;
		return change != null ? ((Number) change._access$dispatch("getActionId.()I", new Object[]{this})).intValue()
				: actionId;
	}
	
	/**
	 * Set sticky status of the item
	 * 
	 * @param sticky Sticky status
	 */
	public void setSticky(boolean sticky) {
		IncrementalChange change = $change;
		if (change != null) {
			// The flag is boxed as a Boolean for the same reason; isSticky and isSelected unbox
			// with booleanValue.
			change._access$dispatch("setSticky.(Z)V", new Object[]{this, new Boolean(sticky)});
		} else {
			this.sticky = sticky;
		}
	}
	
	/**
	 * Get sticky status of the item
	 * 
	 * @return sticky Sticky status
	 */
	public boolean isSticky() {
		IncrementalChange change = $change;
		return change != null ? ((Boolean) change._access$dispatch("isSticky.()Z", new Object[]{this})).booleanValue()
				: sticky;
	}
	
	/**
	 * Set selected flag;
	 *
	 * @param selected Flag to indicate the item is selected
	 */
	public void setSelected(boolean selected) {
		IncrementalChange change = $change;
		if (change != null) {
			change._access$dispatch("setSelected.(Z)V", new Object[]{this, new Boolean(selected)});
		} else {
			this.selected = selected;
		}
	}
	
	/**
	 * Check if item is selected
	 * 
	 * @return  Selected flag
	 */
	public boolean isSelected() {
		IncrementalChange change = $change;
		return change != null ? ((Boolean) change._access$dispatch("isSelected.()Z", new Object[]{this})).booleanValue()
				: this.selected;
	}
	
	/**
	 * Set thumb
	 * 
	 * @param thumb Thumb image
	 */
	public void setThumb(Bitmap thumb) {
		IncrementalChange change = $change;
		if (change != null) {
			change._access$dispatch("setThumb.(Landroid/graphics/Bitmap;)V", new Object[]{this, thumb});
		} else {
			this.thumb = thumb;
		}
	}
	
	/**
	 * Get thumb
	 * 
	 * @return  Thumb image
	 */
	public Bitmap getThumb() {
		IncrementalChange change = $change;
		return change != null
				? (Bitmap) change._access$dispatch("getThumb.()Landroid/graphics/Bitmap;", new Object[]{this}) : this.thumb;
	}

	/**
	 * On the patch path, args carries the chosen constructor signature at index 1 and its
	 * arguments from index 2, and initFromArgs reads both.
	 */
	ActionItem(Object[] args, InstantReloadException exception) {
		initFromArgs(args, exception);
	}

	// Lets a patched class reach the superclass methods of this class.
	public static Object access$super(ActionItem item, String name, Object... args) {
		// Catching Throwable covers the checked exceptions that finalize, wait and clone declare
		// but this method does not; rethrow$ throws them on unchanged.
		try {
			Object result;
			// Picks the Object method by the hash of name. An unmatched hash throws
			// InstantReloadException naming the string, its hash and this class.
			switch (name.hashCode()) {
				case -2128160755:
					result = item.super$toString();
					break;
				case -1554832987:
					item.super$finalize();
					result = null;
					break;
				case -1021472056:
					item.super$wait(((Number) args[0]).longValue());
					result = null;
					break;
				case 201261558:
					result = item.super$getClass();
					break;
				case 1403628309:
					{
						int hashCode = item.super$hashCode();
						// Primitive results are boxed so every branch yields one Object, while the
						// void calls set the result to null.
						result = new Integer(hashCode);
						break;
					}
				case 1814730534:
					{
						boolean equals = item.super$equals(args[0]);
						result = new Boolean(equals);
						break;
					}
				case 2025021518:
					result = item.super$clone();
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							name, Integer.valueOf(name.hashCode()), "net/londatiga/android/ActionItem"));
			}
			return result;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	private void initFull(int actionId, String title, Drawable icon) {
		IncrementalChange change = $change;
		if (change != null) {
			// The instance slot is passed as null; the returned array holds the body arguments at
			// index 0 and the constructor signature at index 1.
			Object[] args = (Object[]) change._access$dispatch("init$args.([Lnet/londatiga/android/ActionItem;ILjava/lang/String;Landroid/graphics/drawable/Drawable;[Ljava/lang/Object;)Ljava/lang/Object;",
					new Object[]{null, new Integer(actionId), title, icon, new Object[0]});
			Object[] bodyArgs = (Object[]) args[0];
			// Runs the constructor variant named in the returned array before the body dispatch,
			// so that setup finishes first.
			initFromArgs(args, null);
			// The body call receives this in the slot where init$args received null.
			bodyArgs[0] = this;
			change._access$dispatch("init$body.(Lnet/londatiga/android/ActionItem;ILjava/lang/String;Landroid/graphics/drawable/Drawable;[Ljava/lang/Object;)V",
					bodyArgs);
		} else {
			this.actionId = -1;
			this.title = title;
			this.icon = icon;
			this.actionId = actionId;
		}
	}
	
	private void initDefault() {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] args = (Object[]) change._access$dispatch("init$args.([Lnet/londatiga/android/ActionItem;[Ljava/lang/Object;)Ljava/lang/Object;",
					new Object[]{null, new Object[0]});
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			bodyArgs[0] = this;
			change._access$dispatch("init$body.(Lnet/londatiga/android/ActionItem;[Ljava/lang/Object;)V", bodyArgs);
		} else {
			initFull(-1, null, null);
		}
	}
	
	private void initIdTitle(int actionId, String title) {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] args = (Object[]) change._access$dispatch("init$args.([Lnet/londatiga/android/ActionItem;ILjava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;",
					new Object[]{null, new Integer(actionId), title, new Object[0]});
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			bodyArgs[0] = this;
			change._access$dispatch("init$body.(Lnet/londatiga/android/ActionItem;ILjava/lang/String;[Ljava/lang/Object;)V",
					bodyArgs);
		} else {
			initFull(actionId, title, null);
		}
	}
	
	private void initIcon(Drawable icon) {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] args = (Object[]) change._access$dispatch("init$args.([Lnet/londatiga/android/ActionItem;Landroid/graphics/drawable/Drawable;[Ljava/lang/Object;)Ljava/lang/Object;",
					new Object[]{null, icon, new Object[0]});
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			bodyArgs[0] = this;
			change._access$dispatch("init$body.(Lnet/londatiga/android/ActionItem;Landroid/graphics/drawable/Drawable;[Ljava/lang/Object;)V",
					bodyArgs);
		} else {
			initFull(-1, null, icon);
		}
	}
	
	private void initIdIcon(int actionId, Drawable icon) {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] args = (Object[]) change._access$dispatch("init$args.([Lnet/londatiga/android/ActionItem;ILandroid/graphics/drawable/Drawable;[Ljava/lang/Object;)Ljava/lang/Object;",
					new Object[]{null, new Integer(actionId), icon, new Object[0]});
			Object[] bodyArgs = (Object[]) args[0];
			initFromArgs(args, null);
			bodyArgs[0] = this;
			change._access$dispatch("init$body.(Lnet/londatiga/android/ActionItem;ILandroid/graphics/drawable/Drawable;[Ljava/lang/Object;)V",
					bodyArgs);
		} else {
			initFull(actionId, null, icon);
		}
	}

	// Runs the constructor chosen by the signature hash at args[1].
	private void initFromArgs(Object[] args, InstantReloadException exception) {
		// args[1] must hold a String; a null or non-String entry fails before the switch is
		// reached.
		String signature = (String) args[1];
		switch (signature.hashCode()) {
			// This signature hash returns without running any initializer.
			case -1968665286:
				break;
			case -1677109122:
				initIcon((Drawable) args[2]);
				break;
			case -1500117363:
				initIdIcon(((Number) args[2]).intValue(), (Drawable) args[3]);
				break;
			case -190691981:
				initIdTitle(((Number) args[2]).intValue(), (String) args[3]);
				break;
			case -71378342:
				initDefault();
				break;
			case 808905495:
				// Arguments start at index 2 and are cast in declared order, so an array built in
				// another order fails with ClassCastException.
				initFull(((Number) args[2]).intValue(), (String) args[3], (Drawable) args[4]);
				break;
			default:
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						signature, Integer.valueOf(signature.hashCode()), "net/londatiga/android/ActionItem"));
		}
	}

	/**
	 * The unchecked cast to T lets a checked Throwable leave without a throws clause. The
	 * RuntimeException return type lets callers write throw rethrow$(...) so the compiler treats
	 * that path as ended. The method itself never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Each super$ helper calls the Object implementation, which static access$super can reach
	 * through these private instance methods.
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

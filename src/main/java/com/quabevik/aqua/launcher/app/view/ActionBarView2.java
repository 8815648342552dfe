/*
 * Implements an action bar container in which one designated child view opens a drop-down popup
 * list of menu items. That child's id comes from the CustomActionBar menubutton_view attribute or
 * from setMenuButtonId. setupViews builds the popup, the list and their listeners only when the id
 * is nonzero. Items live in menuItems, and each showMenu builds a fresh adapter over that list, so
 * items added or removed show up the next time the menu opens. A MenuListener, if set, is told
 * when the menu shows, when it is dismissed and which item was clicked.
 */
package com.quabevik.aqua.launcher.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quabevik.aqua.launcher.libcore.R;

import java.util.ArrayList;
import java.util.List;

public class ActionBarView2 extends FrameLayout {
	private ListView menuListView;
	private View menuButton;
	private PopupWindow menuPopup;

	private List<MenuItem> menuItems = new ArrayList<MenuItem>();
	private MenuListener menuListener;
	/**
	 * A value of -1 means no custom row layout has been set, so rows use action_bar_list_menu_row.
	 */
	private int menuItemLayoutResId = -1;
	/**
	 * A value of 0 means there is no menu button; while it stays 0, menuPopup and menuListView
	 * stay null and the menu methods below cannot be used.
	 */
	private int menuButtonId = 0;

	public ActionBarView2(Context context) {
		this(context, null);
	}

	public ActionBarView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActionBarView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomActionBar, defStyle, 0);
		// Only the id is read here; the child view is looked up after inflation, in
		// onFinishInflate.
		menuButtonId = ta.getResourceId(R.styleable.CustomActionBar_menubutton_view, 0);
		ta.recycle();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Child views exist only once inflation has finished, which setupViews needs for its
		// findViewById call.
		setupViews();
	}
	
	@SuppressLint("InflateParams")
	private void setupViews() {
		if (menuButtonId != 0) {
			menuButton = findViewById(menuButtonId);
			
			// The list is inflated with no parent because it becomes the popup's content, not a
			// child of this bar.
			menuListView = (ListView)LayoutInflater.from(getContext()).inflate(R.layout.action_bar_menu_listview, null);
			int widthSize = getResources().getDimensionPixelSize(R.dimen.custom_action_bar_menu_width);
			// Passing true makes the popup focusable, so its content receives the key events
			// handled below.
			menuPopup = new PopupWindow(menuListView, widthSize, LayoutParams.WRAP_CONTENT, true);
			menuPopup.setTouchable(true);
			menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.content_menu_popup_window_bg));
			
			menuPopup.getContentView().setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Closing on release of the MENU key lets the same key close an open menu.
					if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
						hideMenu();
						return true;
					}
					
					return false;
				}
			});

			// This runs on every dismissal, including touches outside the popup, so the listener
			// also hears of closings it did not request.
			menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (menuListener != null)
						menuListener.onDismissMenu();
				}
			});
			
			menuButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMenu();
				}
			});
			
			menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes menuItems directly, because the adapter is built over
					// that same list.
					MenuItem menuItem = menuItems.get(position);

					if (menuListener != null)
						menuListener.onClickMenuItem(menuItem);
					
					// The listener gets the item before the popup closes; dismiss then fires
					// onDismissMenu through the dismiss listener.
					menuPopup.dismiss();
				}
			});
		}
	}
	
	public void setMenuButtonId(int buttonId) {
		if (menuButtonId != buttonId) {
			menuButtonId = buttonId;
			// This builds a new popup and list, so a divider set earlier is lost, while menuItems
			// and the listener are kept.
			setupViews();
		}
	}
	
	public void setMenuListener(MenuListener listener) {
		this.menuListener = listener;
	}
	
	public void addMenuItems(MenuItem[] menuItems) {
		for (MenuItem item : menuItems)
			addMenuItem(item);
	}
	
	public void addMenuItem(MenuItem menuItem) {
		menuItems.add(menuItem);
	}
	
	public void removeAllMenuItems() {
		menuItems.clear();
	}

	public void showMenu() {
		setMenuAdapter();

		// For example, with a bar 480 px wide, the popup is placed below the bar and shifted 480
		// px right of its left edge.
		int xoffset = getWidth();
		menuPopup.showAsDropDown(this, xoffset, 0);

		if (menuListener != null)
			menuListener.onShowMenu();
	}
	
	public void hideMenu() {
		menuPopup.dismiss();
		
		if (menuListener != null)
			menuListener.onDismissMenu();
	}
	
	public boolean isShowingMenu() {
		return menuPopup.isShowing();
	}	
	
	public static interface MenuListener {
		void onShowMenu();
		void onDismissMenu();
		void onClickMenuItem(MenuItem menuItem);
	}	
	
	public void setContentView(int resId) {
		LayoutInflater.from(getContext()).inflate(resId, this);
	}
	
	public void setMenuItemResId(int itemResId) {
		this.menuItemLayoutResId = itemResId;
	}
	
	public void setMenuItemDivider(int dividerResId) {
		menuListView.setDivider(getResources().getDrawable(dividerResId));
	}
	
	private void setMenuAdapter() {
		// Resource 0 is never used, because getView inflates each row itself.
		menuListView.setAdapter(new ArrayAdapter<ActionBarView2.MenuItem>(getContext(), 0, menuItems) {
			@Override
	        public View getView(int position, View convertView, ViewGroup parent) {
				View retval = convertView;

	        	// Recycled rows are reused unchanged, and only new rows are inflated, from the
	        	// custom layout unless it is still -1.
	        	if (retval == null)
	        		retval = LayoutInflater.from(getContext()).
	        			inflate(menuItemLayoutResId == -1 ?
	        					R.layout.action_bar_list_menu_row:menuItemLayoutResId, null);
	        	
				TextView titleView = (TextView)retval.findViewById(R.id.title);
				ImageView imageView = (ImageView)retval.findViewById(R.id.icon);
				
	        	MenuItem menuItem = menuItems.get(position);
	        	
	        	String menuTitleText = menuItem.getTitleText(getContext());
	        	Drawable iconDrawable = menuItem.getIconDrawable(getContext());
	        	
	        	// A custom row layout may lack either view, and a null title or icon hides its
	        	// view, so each row shows only what it has.
	        	if (titleView != null) {
					if (menuTitleText != null) {
						titleView.setVisibility(View.VISIBLE);
						titleView.setText(menuTitleText);
					}
					else {
						titleView.setVisibility(View.GONE);
					}
	        	}
	        	
	        	if (imageView != null) {
					if (iconDrawable != null) {
						imageView.setVisibility(View.VISIBLE);
						imageView.setImageDrawable(iconDrawable);
					}
					else {
						imageView.setVisibility(View.GONE);
					}
	        	}

	        	return retval;
	        }			
		});
	}
	
	public View getMenuButton() {
		return menuButton;
	}

	/**
	 * An item holds either resource ids or ready objects, with 0 meaning no resource; resolved
	 * values are cached in icon and titleText on first request.
	 */
	public static class MenuItem {
		private Drawable icon;
		private String titleText;
		
		private int iconResId = 0;
		private int textResId = 0;
		
		public MenuItem(int iconResId, int textResId) {
			this.iconResId = iconResId;
			this.textResId = textResId;
		}
		
		public MenuItem(Drawable icon, String titleText) {
			this.icon = icon;
			this.titleText = titleText;
		}
		
		public Drawable getIconDrawable(Context context) {
			// For example, for an item built with an icon id and text id 0, the first call loads
			// and stores the drawable, and later calls return it; the title stays null, so its row
			// hides the text view.
			if (iconResId != 0 && icon == null)
				icon = context.getResources().getDrawable(iconResId);
			
			return icon;
		}
		
		public int getIconResId() {
			return iconResId;
		}
		
		public String getTitleText(Context context) {
			if (textResId != 0 && titleText == null)
				titleText = context.getResources().getString(textResId);
			
			return titleText;
		}
	}
}

/*
 * Shows a two-step guide around an app switcher view. Step one is shown first, and a long press on
 * a switcher item moves to step two and puts the item adapter into edit mode. On resume the items
 * are loaded from the helper's database on a pooled background thread. If the database holds none,
 * a default list is built, a memory-clean shortcut and a contact (or blank) slot are added, and
 * the entries are numbered into the items object before reaching the view. Leaving edit mode
 * returns the adapter to normal and presses back on the host one second later.
 */
package com.bradetro.alfred.thumbup.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradetro.alfred.thumbup.AppSwitcherItemAdapter;
import com.bradetro.alfred.thumbup.AppSwitcherItemDaoHelper;
import com.bradetro.alfred.thumbup.AppSwitcherItems;
import com.bradetro.alfred.thumbup.AppSwitcherView;
import com.bradetro.alfred.thumbup.search.ContactItem;
import com.bradetro.alfred.thumbup.util.ThumbnailUtils;
import com.bradetro.alfred.thumbup.view.AddContactsViewMaker;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;
import com.quabevik.aqua.launcher.view.IconLabelView;
import com.quabevik.aqua.launcher.view.drag.DragLayer;

import java.util.List;

public class AppSwitcherGuideFragment extends Fragment {
	
	private static final String TAG = AppSwitcherGuideFragment.class.getSimpleName();
	
	/**
	 * Outer frame wrapping the inflated layout; it is clickable and later receives the tap
	 * listener that ends edit mode.
	 */
	private FrameLayout rootView;
	private FrameLayout contentView;
	
	/**
	 * Cached after the first load, so later resumes hand it straight to the view without a
	 * database query; it is assigned on the background thread.
	 */
	private AppSwitcherItems appSwitcherItems;
	private AppSwitcherView appSwitcherBoxView;
	private AppSwitcherItemDaoHelper appSwitcherItemDaoHelper;
	
	private static enum ViewState {
		STEP1,
		STEP2
	}
	private LinearLayout step1;
	private LinearLayout step2;
	/**
	 * Kept across lifecycle calls so onResume can reapply whichever step was last shown.
	 */
	private ViewState viewState = ViewState.STEP1;

	/**
	 * Set by a long press and cleared by restoreToNormalMode; item clicks only end edit mode while
	 * this is true.
	 */
	private boolean isAppSwitcherEditMode = false;
	
	public static AppSwitcherGuideFragment newInstance() {
		AppSwitcherGuideFragment appSwitcherGuideFragment = new AppSwitcherGuideFragment();
		
		Bundle args = new Bundle();
		appSwitcherGuideFragment.setArguments(args);
		
		return appSwitcherGuideFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper is built once from the application context and released in onDestroy.
		if(appSwitcherItemDaoHelper == null) {
			appSwitcherItemDaoHelper = new AppSwitcherItemDaoHelper(LauncherApplication.getInstance());
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setAppSwicherModel();
		// Reapplies the stored step to the panels, which onCreateView must already have found.
		setViewState(viewState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		Context context = getActivity();
		
		rootView = new FrameLayout(context);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// A clickable root consumes touches, so they do not fall through to views underneath.
		rootView.setClickable(true);

		contentView = (FrameLayout) inflater.inflate(R.layout.buzz_up_appswitcher_guide, container, false);
		
		rootView.addView(contentView);
		
		step1 = (LinearLayout) contentView.findViewById(R.id.appswitcher_guide_step1);
		step2 = (LinearLayout) contentView.findViewById(R.id.appswitcher_guide_step2);
		appSwitcherBoxView = (AppSwitcherView) contentView.findViewById(R.id.app_switcher_view);
		
		// Also resets the stored state, so a newly created view always starts at step one.
		setViewState(ViewState.STEP1);
		
		setupAppSwitcher();
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		appSwitcherItemDaoHelper.dispose();
		appSwitcherItemDaoHelper = null;
	}
	
	/**
	 * Shows exactly one panel; the other becomes INVISIBLE and so keeps its layout space.
	 */
	private void setViewState(ViewState viewState) {
		this.viewState = viewState;
		
		if(viewState == ViewState.STEP1) {
			step1.setVisibility(View.VISIBLE);
			step2.setVisibility(View.INVISIBLE);
		} else if(viewState == ViewState.STEP2) {
			step1.setVisibility(View.INVISIBLE);
			step2.setVisibility(View.VISIBLE);
		}
	}
	
	private void setupAppSwitcher() {
		DragLayer dragLayer = (DragLayer) rootView.findViewById(R.id.app_switcher_drag_layer);
		appSwitcherBoxView.setDragLayer(dragLayer);
		appSwitcherBoxView.setOnAppSwitchListener(appSwitcherListener);
	}
	
	private void setAppSwicherModel() {
		if(appSwitcherItems == null) {
			AsyncTask<Void, Void, AppSwitcherItems> loadAppSwitcherItems = new AsyncTask<Void, Void, AppSwitcherItems>() {
				@Override
				protected AppSwitcherItems doInBackground(Void... params) {
					Context context = LauncherApplication.getInstance();
					
					appSwitcherItems = appSwitcherItemDaoHelper.getAllItemsFromDB();
					// An empty database means first use, so a default list is built instead.
					if(appSwitcherItems.size() == 0) {
						List<ShortcutItem> itemList = appSwitcherItemDaoHelper.getDefaultItems();
						// insert memory clean item as 5th item
						ShortcutItem memoryCleanItem = new ShortcutItem();
						memoryCleanItem.setOriginalIntent(new Intent("com.quabevik.aqua.buzzup.intent.action.MEMORY_CLEAN"));
						memoryCleanItem.setOriginalTitle(context.getString(R.string.buzzup_shortcut_memoryclean_title));
						memoryCleanItem.setOriginalIcon(new Icon.ResourceIcon(context, R.drawable.ic_memory_cleaner));
						// Inserting at index 4 makes it the fifth item and shifts later defaults
						// one place; the default list must hold at least four entries or this
						// throws IndexOutOfBoundsException.
						itemList.add(4, memoryCleanItem);
						
						// append most frequent contact item if exists, otherwise an empty item
						ContactItem contactItem = AddContactsViewMaker.getMostFreqeuntContact(context);
						if(contactItem != null) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// The contact's view URI is its ID appended to the Contacts content
							// URI.
							Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactItem.getID());
							intent.setData(uri);
							
							Bitmap iconBitmap;
							// A positive photo ID means the contact has a thumbnail; otherwise a
							// bundled placeholder image is decoded.
							if(contactItem.getPhotoID() > 0) {
								iconBitmap = ThumbnailUtils.fetchContactThumbnail(context, contactItem.getPhotoID());
							} else {
								iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.content_menu_photo_normal);
							}
							Icon.BitmapIcon icon = new Icon.BitmapIcon(iconBitmap);
							
							ShortcutItem shortcutItem = new ShortcutItem();
							shortcutItem.setOriginalIntent(intent);
							shortcutItem.setOriginalTitle(contactItem.getName());
							shortcutItem.setOriginalIcon(icon);
							itemList.add(shortcutItem);
						} else {
							// A blank item still fills the slot, so the list length is the same
							// either way.
							ShortcutItem shortcutItem = new ShortcutItem();
							itemList.add(shortcutItem);
						}
						// Only the first ten entries get orders 0 to 9 and are stored; with eight
						// defaults the list reaches ten and all are kept, but with nine defaults
						// the eleventh, the contact slot, is dropped.
						int index = 0;
						for(ShortcutItem shortcutItem : itemList) {
							if (index == 10) break;

							shortcutItem.setOrder(index);
							appSwitcherItems.put(index, shortcutItem);
							index++;
						}
					}
					
					return appSwitcherItems;
				}
				@Override
				protected void onPostExecute(AppSwitcherItems result) {
					appSwitcherBoxView.setData(result);
				}
			};
			
			// Runs on the shared general pool rather than AsyncTask's default serial executor.
			loadAppSwitcherItems.executeOnExecutor(ThreadPoolManager.getGeneralExecutor());
		} else {
			appSwitcherBoxView.setData(appSwitcherItems);
		}
	}
	
	private AppSwitcherView.Listener appSwitcherListener = new AppSwitcherView.Listener() {
		
		@Override
		public void			onItemLongClick(IconLabelView v, int longClickPos, int pageDepth) {
			isAppSwitcherEditMode = true;
			setViewState(ViewState.STEP2);
			if(appSwitcherBoxView != null && appSwitcherBoxView.getAppSwitcherItemAdpater() != null) {
				appSwitcherBoxView.getAppSwitcherItemAdpater().setMode(AppSwitcherItemAdapter.STATE_EDIT);
				GAEasyTracker.sendEvent("Favorite","Favorite_ShowEditMode", "");		
			}
			
			// After entering edit mode, a tap on the root outside any item also ends it.
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					restoreToNormalMode();
				}
			});
		}
		
		@Override
		public void			onItemClick(IconLabelView v, int clickPos, int pageDepth) {
			if(isAppSwitcherEditMode) {
				restoreToNormalMode();
			}
		}
	};
	
	private void		restoreToNormalMode() {
		isAppSwitcherEditMode = false;
		if(appSwitcherBoxView != null && appSwitcherBoxView.getAppSwitcherItemAdpater() != null) {
			appSwitcherBoxView.getAppSwitcherItemAdpater().setMode(AppSwitcherItemAdapter.STATE_NORMAL);
		}
		
		// The handler posts to the calling thread's looper; after 1000 ms it presses back only if
		// the fragment is still attached to an activity.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(getActivity() != null) {
					getActivity().onBackPressed();
				}
			}
		}, 1000L);
	}
}

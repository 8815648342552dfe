/*
 * Shows search results as one row per category, apps then contacts, each with a header title and a
 * grid of matching items. updateSearchAdapter starts a SearchTask on a shared executor. In the
 * background the task searches the apps, sorted by launch count, and the contacts, taken from a
 * cache or from the phone contacts provider. On the UI thread it then replaces resultList and
 * notifies the list. The query and a flag for Hangul initial-consonant input are kept in fields:
 * the search helpers and the grid's getView read them to match and to highlight text. Each grid
 * shows at most ten items until its header is tapped.
 */
package com.bradetro.alfred.thumbup.search;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.BuzzupModelCache;
import com.bradetro.alfred.thumbup.util.ThumbnailUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.app.myicon.showcase.FixedHeightGridView;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.AllApps;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.util.KoreanInitialMatcher;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;
import com.quabevik.aqua.launcher.view.IconLabelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class BuzzupSearchAdapter extends BaseAdapter {

/**
 * One SubjectItem per category that had matches. It is filled only on the UI thread, in
 * onPreExecute, onPostExecute and the empty-query path.
 */
private ArrayList<SubjectItem> resultList = new ArrayList<SubjectItem>();
private Context context;
private AdapterView.OnItemClickListener onItemClickListener;
/**
 * Last non-empty query. It lets repeated queries be skipped and is the text highlighted in contact
 * names. It is null after the field is cleared.
 */
private String currentQuery;
/**
 * Written by SearchTask on a background thread and read by the matchers and by getView, which
 * choose initial-consonant matching when it is true.
 */
private boolean isCurrentQueryContainsHangulJamo;
/**
 * Only the latest task is tracked. A running one is cancelled before a new one replaces it.
 */
private SearchTask searchTask;

private Drawable defaultContactDrawable;

/**-----------------------------------------------------------------------------------
 *	constructor
 ------------------------------------------------------------------------------------*/
public BuzzupSearchAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
	super();
	this.context = context;
	this.onItemClickListener = onItemClickListener;
	
	// Loaded once and shown for every contact without a positive photo id.
	this.defaultContactDrawable = context.getResources().getDrawable(R.drawable.content_menu_photo_normal);
}

@Override
public int getCount() {
	return resultList.size();
}

@Override
public SubjectItem getItem(int position) {
	return resultList.get(position);
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	// Holder pattern: the header and grid views are looked up once per inflated row and reused
	// when the row is recycled.
	if (convertView == null) {
		convertView = LayoutInflater.from(context).inflate(R.layout.buzz_up_search_item, parent, false);
		
		ViewHolder holder = new ViewHolder();
		holder.subjectName = (TextView)convertView.findViewById(R.id.buzzupSearchItemType);
		holder.grid = (FixedHeightGridView)convertView.findViewById(R.id.buzzupSearchItemGrid);
		convertView.setTag(holder);
	}

	final ViewHolder viewHolder = (ViewHolder)convertView.getTag();

	SubjectItem subjectItem = getItem(position);
	// Both categories show the same title. A row in any other category would keep the text left by
	// a recycled view.
	if (subjectItem.searchCategory == BuzzupSearchItem.SearchCategory.App) {
		viewHolder.subjectName.setText(subjectItem.title);
	} else if (subjectItem.searchCategory == BuzzupSearchItem.SearchCategory.Contact) {
		viewHolder.subjectName.setText(subjectItem.title);
	}
	// A new grid adapter is made on every bind, so an expanded grid goes back to ten items when
	// its row is bound again.
	final BuzzupSearchItemDetailGridAdapter detailGridAdapter = new BuzzupSearchItemDetailGridAdapter(subjectItem);
	viewHolder.grid.setAdapter(detailGridAdapter);
	viewHolder.grid.setOnItemClickListener(onItemClickListener);
	
	// More than DEFAULT_ITEM_MAX_NUM items adds a toggle icon. Tapping the header flips the limit
	// and the selected state, so 14 apps show as 10, then 14, then 10 again.
	if (subjectItem.list.size() > BuzzupSearchItemDetailGridAdapter.DEFAULT_ITEM_MAX_NUM) {
		Drawable d = context.getResources().getDrawable(R.drawable.buzzup_btn_srm);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		viewHolder.subjectName.setCompoundDrawables(null, null, d, null);

		// Starts unselected because the new adapter starts limited.
		viewHolder.subjectName.setSelected(false);
		viewHolder.subjectName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (detailGridAdapter.maxItemLimited) {
					detailGridAdapter.maxItemLimited = false;
					viewHolder.subjectName.setSelected(true);
					detailGridAdapter.notifyDataSetChanged();
				} else {
					detailGridAdapter.maxItemLimited = true;
					viewHolder.subjectName.setSelected(false);
					detailGridAdapter.notifyDataSetChanged();
				}
			}
		});
	} else {
		// The icon and listener must be cleared because a recycled row may come from a category
		// that had more than ten items.
		viewHolder.subjectName.setCompoundDrawables(null, null, null, null);
		viewHolder.subjectName.setOnClickListener(null);
	}
	
	return convertView;
}

/**
 * One result row: its category, the header title and the matched items in display order.
 */
public static class SubjectItem {
	BuzzupSearchItem.SearchCategory searchCategory;
	String title;
	ArrayList<BuzzupSearchItem> list;
}

class BuzzupSearchItemDetailGridAdapter extends BaseAdapter {
	/**
	 * Cells shown per grid while it is collapsed.
	 */
	static final int DEFAULT_ITEM_MAX_NUM = 10;
	
	boolean maxItemLimited = true;
	
	SubjectItem subjectItem;

	public BuzzupSearchItemDetailGridAdapter(SubjectItem subjectItem) {
		super();
		this.subjectItem = subjectItem;
	}

	@Override
	public int getCount() {
		// A null list gives 0. A list of up to 10 items shows all of them. A longer list shows 10
		// while limited and all items when expanded: 12 items give 10, or 12 when expanded.
		int count;
		if (subjectItem.list == null) {
			count = 0;
		} else
		if (subjectItem.list.size() <= DEFAULT_ITEM_MAX_NUM) {
			count = subjectItem.list.size();
		} else if (maxItemLimited == false) {
			count = subjectItem.list.size();
		} else {
			count = DEFAULT_ITEM_MAX_NUM;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return subjectItem.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.buzz_up_search_detail_item, parent, false);
			
			DetailViewHolder holder = new DetailViewHolder();
			IconLabelView iconLabelView = (IconLabelView)convertView.findViewById(R.id.buzzupSearchDetailItem);
			holder.iconLabelView = iconLabelView;
			convertView.setTag(holder); 
		}

		DetailViewHolder viewHolder = (DetailViewHolder)convertView.getTag();
		
		// App cells use the highlighted title built during the search. Contact names are
		// highlighted here, when the cell is bound, against whatever currentQuery holds at that
		// moment.
		BuzzupSearchItem searchItem = (BuzzupSearchItem)getItem(position);
		if (searchItem.category == BuzzupSearchItem.SearchCategory.App) {
			if (searchItem.item instanceof ApplicationItem) {
				ApplicationItem appItem = (ApplicationItem)searchItem.item;
				viewHolder.iconLabelView.setText(searchItem.spannedTitle);
				viewHolder.iconLabelView.setIcon(appItem.getIcon());
			} else if (searchItem.item instanceof ShortcutItem) {
				ShortcutItem shortcutItem = (ShortcutItem)searchItem.item;
				viewHolder.iconLabelView.setText(searchItem.spannedTitle);
				viewHolder.iconLabelView.setIcon(shortcutItem.getIcon());
			}
		} else if (searchItem.category == BuzzupSearchItem.SearchCategory.Contact) {
			ContactItem contactItem = (ContactItem)searchItem.item;
			viewHolder.iconLabelView.setText(convertToBoldStr(contactItem.getName(), currentQuery, isCurrentQueryContainsHangulJamo));
			
			int contactPhotoID = contactItem.getPhotoID();
			// Only a positive photo id loads a thumbnail. Zero or negative ids show the shared
			// default drawable.
			if(contactPhotoID > 0) {
				viewHolder.iconLabelView.setIcon(ThumbnailUtils.fetchContactThumbnail(context, contactPhotoID));
			} else {
				viewHolder.iconLabelView.setIcon(defaultContactDrawable);
			}
			
		}
		return convertView;
	}
	
	class DetailViewHolder {
		IconLabelView iconLabelView;
	}
}

/**
 * Holds the header text and the grid for one recycled category row.
 */
public class ViewHolder {
	public TextView subjectName;
	public FixedHeightGridView grid;
}

/**------------------------------------------------------------------------------------
* 검색어에 해당하는 부분을 색상을 다르게 표시한다.
* 한글 검색시 초성 검색과 일반 검색 모두 처리하는 기능도 들어있다.
* @param str 검색 대상 문자열
* @param highlight 검색 텍스트
* @param containsHangulJamo 검색 텍스트에 한글 자모가 포함되어 있는지 여부
* @return 여러 색상이 적용된 스트링
* -------------------------------------------------------------------------------------*/
	private Spanned convertToBoldStr(String str, String highlight, boolean containsHangulJamo) {
		
	// Both strings must be non-null because both are lowercased. Matching on lowercase copies
	// makes the search case-insensitive, while the text copied into the tag keeps the original
	// case.
	int index = 0;
	String mStr = str.toLowerCase();
	String lowercaseHiglight = highlight.toLowerCase();
	
	// With initial-consonant input, KoreanInitialMatcher finds the match. Otherwise a plain
	// substring search is used.
	if (containsHangulJamo) {
		index = KoreanInitialMatcher.indexOf(mStr, lowercaseHiglight, index);
	} else {
		index = mStr.indexOf(lowercaseHiglight, index);
	}
	
	while (index != -1) {
		// The marked span is always highlight.length() characters long, for the initial-consonant
		// matcher as well.
		String originalStr = str.substring(index, index+highlight.length());
		String tempStr = "<font color = #ffffff>" + originalStr + "</font>";
		
		str = str.substring(0, index) + tempStr + str.substring(index+highlight.length(), str.length());
		// The index moves past the whole inserted tag, so the next search starts after this match.
		// In "Gmail Mail" with "mail", the first match at 1 is wrapped, and the search resumes
		// beyond the closing tag and finds the second word.
		index += tempStr.length();
		
		// str has grown by the tag, so the lowercase copy is rebuilt to keep the indices of both
		// strings aligned.
		mStr = str.toLowerCase();
		lowercaseHiglight = highlight.toLowerCase();

		if (containsHangulJamo) {
			index = KoreanInitialMatcher.indexOf(mStr, lowercaseHiglight, index);
		} else {
			index = mStr.indexOf(lowercaseHiglight, index);
		}
	}
	
	// Parsing the built markup turns each font tag into a colored span.
	return Html.fromHtml(str);
}
	


/*
 * app item과 contact item을 검색한다.
 */
public void updateSearchAdapter(CharSequence query) {
	
	//검색 edit Text에 아무것도 없을 경우 빈 화면을 표시한다.
	if (query == null || query.length() == 0) {
		// cancel(false) lets a running background step finish, but its isCancelled checks return
		// early, and a cancelled AsyncTask skips onPostExecute, so old results never arrive.
		if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
			searchTask.cancel(false);
		}
		
		currentQuery = null;
		resultList.clear();
		notifyDataSetChanged();
		return;
	}
	
	 
	String mQuery = query.toString();

	//edittext 값이  바뀐 경우가 아니면 검색하지 않음 
	if (currentQuery != null && currentQuery.equals(mQuery)) {
		return;
	}
	
	// Stored before the task starts, so the matchers and highlighting in the task see this query.
	currentQuery = mQuery; 

	//app, contact를 검색할 Async태스크를 열고 결과를 표시시켜준다.
	if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
		// Only a task still RUNNING is cancelled. A finished task needs nothing.
		searchTask.cancel(false);
	}
	
	searchTask = new SearchTask();
	// Runs on the launcher's shared general executor rather than AsyncTask's default serial one.
	searchTask.executeOnExecutor(ThreadPoolManager.getGeneralExecutor(), mQuery);

}

/**
 * Background search whose result replaces resultList on the UI thread. A null or cancelled result
 * leaves the list as onPreExecute cleared it.
 */
class SearchTask extends AsyncTask<String, Void, List<SubjectItem>> {

	@Override
	protected List<SubjectItem> doInBackground(String... params) {
		
		String query = params[0];
		String queryString = query.toString().toLowerCase();
		
		// Sets the shared flag from the original query before any matcher reads it.
		isCurrentQueryContainsHangulJamo = KoreanInitialMatcher.containsHangulJamo(query);

		AllApps allApps = BuzzupModelCache.getInstance().getAllApps();
		// With no app model yet, the task cancels itself. onPostExecute is then skipped, and the
		// list stays empty.
		if (allApps == null) {
			cancel(false);
			return null;
		}

		//App 검색 결과(searchedApps)를 마친 후 List<SubjectItem>에 넣는다. 
		List<SubjectItem> searchedList = new ArrayList<SubjectItem>();

		// A category is added only when it has matches, which keeps apps ahead of contacts.
		SubjectItem searchedApps = searchApplicationItem(allApps, queryString);
		if(searchedApps.list.size() != 0) {
			searchedList.add(searchedApps);
		}
		
		// Cancellation is checked between the app and contact searches to avoid the contact lookup
		// for an outdated query.
		if (isCancelled()) {
			return null;
		}

		//contact 검색 결과(searchedContacts)를 마친 후 List<SubjectItem>에 넣는다.
		//1)cache된 contact list에서 검색
		if (ContactListCache.getInstance().getContacts() != null) {
			// The cached contact list is used when present. Otherwise the contacts provider is
			// queried on this thread.
			SubjectItem searchedCacheContacts = searchContactItemOnCache(queryString);
			if(searchedCacheContacts.list.size() != 0) {
				searchedList.add(searchedCacheContacts);
			}
		//2) cache된 contact list가 없을 시, DB에서 새로 읽어서 검색 
		} else {
			SubjectItem searchedContacts = searchContactItemOnDB(queryString);
			if(searchedContacts.list.size() != 0) {
				searchedList.add(searchedContacts);
			}
		}
		
		
		if (isCancelled()) {
			return null;
		}
		
		return searchedList;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Runs on the UI thread before the search, so old results disappear while the new search
		// runs.
		resultList.clear();
		notifyDataSetChanged();
	}

	@Override
	protected void onPostExecute(List<SubjectItem> result) {
		super.onPostExecute(result);
		
		resultList.clear();
		// result is never null here, because every null return is preceded by cancellation, which
		// skips this method.
		resultList.addAll(result);
		notifyDataSetChanged();
	}
}

/**------------------------------------------------------------------------------------
* 실행 횟수가 많은 항목이 앞에 오도록 정렬한다.
* -------------------------------------------------------------------------------------*/
class LaunchCountComparator implements Comparator<AbsItem> {
	/**
	 * Used to resolve shortcuts that point at apps. When it is null, shortcuts count as 0.
	 */
	AllApps allapps;

	public LaunchCountComparator(AllApps allapps) {
		this.allapps = allapps;
	}

	@Override
	public int compare(AbsItem lhs, AbsItem rhs) {
		// Descending order: a count of 12 against 5 returns 7 for (5, 12), so the more-launched
		// item comes first.
		return getLaunchCount(rhs) - getLaunchCount(lhs);
	}

	private int getLaunchCount(AbsItem item) {
		if (item instanceof ApplicationItem) {
			return ((ApplicationItem)item).getLaunchCount();
		} else if (item instanceof ShortcutItem) {
			ShortcutItem shortcutItem = (ShortcutItem)item;
			//앱을 가리키는 shortcut은 해당 앱의 실행 횟수를 사용한다.
			if (allapps != null && shortcutItem.isApplication()) {
				// A shortcut to an app takes that app's launch count. Other shortcuts and other
				// item types count as 0.
				ApplicationItem appItem = allapps.getApplicationItem(shortcutItem.getComponentName());
				return appItem.getLaunchCount();
			}
		}
		return 0;
	}
}

/**------------------------------------------------------------------------------------
* app item을 검색한다.
* @param allapps
* @param query
* @return SubjectItem 여기서는 AppItemList에 해당된다. 
* -------------------------------------------------------------------------------------*/
private SubjectItem searchApplicationItem(AllApps allapps, String query) {
	
	SubjectItem appTitleResult = new SubjectItem(); //아래의 matched Items를 담기 위한 객체
	appTitleResult.searchCategory = BuzzupSearchItem.SearchCategory.App; // Search category를 App으로 만든다.
	appTitleResult.title = context.getString(R.string.buzzup_search_list_application); // Application category의 title을 만든다.
	
	//실행 횟수 순으로 정렬된 apps data로 만든다.
	List<AbsItem> itemList = new ArrayList<AbsItem>();
	// Sorting a new list leaves the collection returned by getAllApplicationItems in its own
	// order.
	itemList.addAll(allapps.getAllApplicationItems());
	LaunchCountComparator launchCountComparator = new LaunchCountComparator(allapps);
	Collections.sort(itemList, launchCountComparator);
	//대소문자 구분없는 검색어와 맞는 결과값을 만든다.
	appTitleResult.list = searchMatchedItemsOnAppList(itemList, query);
	
	return appTitleResult; // 구조 : SubjectItem(searchCatergory : App, title : => string, list[]) => BuzzupSearchItem(category : App, )
}

	private ArrayList<BuzzupSearchItem> searchMatchedItemsOnAppList(List<AbsItem> itemAsList, String query) {
	
	ArrayList<BuzzupSearchItem> searchedBuzzupSearchItems = new ArrayList<BuzzupSearchItem>();
	
	//query lower case
	String mQuery = query.toLowerCase();

	// Results keep the sorted order, so the apps launched most often appear first.
	for (Iterator<AbsItem> itemInitializerAsListIterator = itemAsList.iterator(); itemInitializerAsListIterator.hasNext();) {
		
		AbsItem item = (AbsItem)itemInitializerAsListIterator.next();
		
		// Items that are not ApplicationItem are tested with these empty titles.
		String title = ""; // ex.gmail (using user language)
		String title_en = "";  // ex.hangouts (using English)
		if (item instanceof ApplicationItem) {
			title = ((ApplicationItem)item).getAppTitle().toLowerCase();
			title_en = ((ApplicationItem)item).getAppTitleEn().toLowerCase();
		}

		//한글 초성 검색
		if(isCurrentQueryContainsHangulJamo && KoreanInitialMatcher.initialMatch(title, mQuery)) { 
			// Checks run in order: initial consonants on the local title, then substring on the
			// local title, then substring on the English title. Each item is added once, at its
			// first match.
			BuzzupSearchItem searchedBuzzupSearchItem = new BuzzupSearchItem(BuzzupSearchItem.SearchCategory.App, item);
			searchedBuzzupSearchItem.spannedTitle = convertToBoldStr(((ApplicationItem)item).getAppTitle(), currentQuery, true);
			searchedBuzzupSearchItems.add(searchedBuzzupSearchItem);
			
			//일반 검색
		} else if(title.contains(mQuery)) { 
			BuzzupSearchItem searchedBuzzupSearchItem = new BuzzupSearchItem(BuzzupSearchItem.SearchCategory.App, item);
			searchedBuzzupSearchItem.spannedTitle = convertToBoldStr(((ApplicationItem)item).getAppTitle(), currentQuery, false);
			searchedBuzzupSearchItems.add(searchedBuzzupSearchItem);
			
			//영문 앱 이름에서 검색한다.
		} else if(title_en.contains(mQuery)) {
			BuzzupSearchItem searchedBuzzupSearchItem = new BuzzupSearchItem(BuzzupSearchItem.SearchCategory.App, item);
			// An app found through its English name shows that name, highlighted, instead of the
			// local title.
			searchedBuzzupSearchItem.spannedTitle = convertToBoldStr(((ApplicationItem)item).getAppTitleEn(), currentQuery, false);
			searchedBuzzupSearchItems.add(searchedBuzzupSearchItem); 
		}
	}	
	return searchedBuzzupSearchItems;
}

/**------------------------------------------------------------------------------------
* cache된 contact item을 검색한다.
* @param query
* @return SubjectItem 여기서는 ContactItemList에 해당된다. 
* -------------------------------------------------------------------------------------*/
private SubjectItem searchContactItemOnCache(String query) {
	
	SubjectItem contactResult = new SubjectItem();
	contactResult.searchCategory = BuzzupSearchItem.SearchCategory.Contact;
	
	contactResult.title = context.getString(R.string.buzzup_search_list_contacts);
	contactResult.list = new ArrayList<BuzzupSearchItem>();
	
	//contact item을 cache에 저장된 list에서 가져온다.
	List<ContactItem> contactList = ContactListCache.getInstance().getContacts();
	
	//대소문자 구분없는 검색어와 맞는 결과값을 만든다.
	for (ContactItem contactItem : searchMatchedItemsOnContactList(contactList, query)) {
		// Wraps each matched contact, keeping the cache's order, as a Contact search item.
		BuzzupSearchItem contactItemAsSearchItem = new BuzzupSearchItem(BuzzupSearchItem.SearchCategory.Contact, contactItem);
		contactResult.list.add(contactItemAsSearchItem);
	}

	return contactResult;
}
	
/**------------------------------------------------------------------------------------
* contact db에서 contact item을 검색한다.
* @param query
* @return SubjectItem 여기서는 ContactItemList에 해당된다. 
* -------------------------------------------------------------------------------------*/
private SubjectItem searchContactItemOnDB(String query) {
	
		SubjectItem contactResult = new SubjectItem();
		contactResult.searchCategory = BuzzupSearchItem.SearchCategory.Contact;
		contactResult.title = context.getString(R.string.buzzup_search_list_contacts);
		contactResult.list = new ArrayList<BuzzupSearchItem>();

		// Filled from the cursor, then filtered in Java with the same matcher as the cache path.
		List<ContactItem> list = new ArrayList<ContactItem>();
		
		ContentResolver cr = LauncherApplication.getInstance().getContentResolver();
		String[] projection = new String[]{
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
				ContactsContract.CommonDataKinds.Phone.NUMBER
		};
		Uri uriPhone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		
		StringBuilder buf = new StringBuilder();
		// SQL LIKE on name or number with %query% on both sides. Queries with Hangul initial
		// consonants read all rows, which are matched below. Because the rows come from Phone,
		// a contact with several numbers can give several items.
		buf.append(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
		    .append(" like ? OR ")
		    .append(ContactsContract.CommonDataKinds.Phone.NUMBER).append(" like ?");
		// Without Hangul input the provider prefilters rows with LIKE. With it, the Java matcher
		// below must scan every phone row.
		String selection = isCurrentQueryContainsHangulJamo ? null : buf.toString();
		
		String[] selectionArgs = isCurrentQueryContainsHangulJamo ? null : new String[]{"%" + query + "%", "%" + query + "%"};

		// A null cursor yields no contacts. The cursor is closed once all rows are read.
		Cursor contactCursor = cr.query(uriPhone, projection, selection, selectionArgs, null);
		if (contactCursor != null) {
			if (contactCursor.moveToFirst()) {
				do {
					String contact_id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
					String display_name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					// The photo id decides later whether getView loads a thumbnail or shows the
					// default icon.
					int photo_id = contactCursor.getInt(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
					String phone_number = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					ContactItem contact = new ContactItem(contact_id, display_name, phone_number, photo_id);
					list.add(contact);
				} while (contactCursor.moveToNext());
			}
			
			contactCursor.close();
		}	

		//DB에서 가져온 list에서 대소문자 구분없는 검색어와 맞는 결과값을 만든다.
		for (ContactItem contactItem : searchMatchedItemsOnContactList(list, query)) {
			// Each provider row that passes the Java filter becomes one Contact search item.
			BuzzupSearchItem contactItemAsSearchItem = new BuzzupSearchItem(BuzzupSearchItem.SearchCategory.Contact, contactItem);
			contactResult.list.add(contactItemAsSearchItem);
		}

		return contactResult;
	}

/**------------------------------------------------------------------------------------
* ContactItemList에서 조건에 맞는 contact을 검색한다.
* @param contactList 검색 대상 contact 목록
* @param query 검색어
* @return 조건에 맞는 ContactItem 목록
* -------------------------------------------------------------------------------------*/
	
private List<ContactItem> searchMatchedItemsOnContactList(List<ContactItem> contactList, String query) {

	// Checks, in order, initial consonants on the name, a case-insensitive substring of the name,
	// and then the number. Each contact is added at most once.
	List<ContactItem> searchedContactItems = new ArrayList<ContactItem>();
	
	//query lower case
	String mQuery = query.toLowerCase();

	for (Iterator<ContactItem> itemInitializerAsListIterator = contactList.iterator(); itemInitializerAsListIterator.hasNext();) {
		ContactItem contactItem = (ContactItem)itemInitializerAsListIterator.next();
		String contactName = contactItem.getName();
		// Contacts without a name are skipped, even if their number would match.
		if (contactName != null) {
			
		//한글 초성 검색	
		if(isCurrentQueryContainsHangulJamo && KoreanInitialMatcher.initialMatch(contactName, mQuery)) { 
			searchedContactItems.add(contactItem);
				
		//일반 검색
		} else if(contactName.toLowerCase().contains(mQuery)) {
			searchedContactItems.add(contactItem);
		} else if (contactItem.getNumber().contains(query)) {
			// The number is compared with the query as typed, without lowercasing, so a digit
			// query such as "010" matches any number containing it.
			searchedContactItems.add(contactItem);
		}
	}
	}
	return searchedContactItems;
}
}

/*
 * Shows current memory use and a button that kills background processes, then reports how much
 * memory became available and leaves the screen. A click starts CollectableMemTask unless one is
 * still running. The task records available memory, kills processes on a pooled thread, then
 * compares the new figure to pick a random message. Afterwards it pops the back stack at once,
 * unless state has already been saved; in that case isPopped defers the pop to the next onResume.
 * A text link opens the memory cleaner preference list through the host's result template.
 */
package com.bradetro.alfred.thumbup.guide;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bradetro.alfred.thumbup.setting.MemoryClearnerPreferenceListActivity;
import com.bradetro.alfred.thumbup.util.MemoryUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.app.art.ActivityResultCallback;
import com.quabevik.aqua.launcher.app.art.ActivityResultTemplate;
import com.quabevik.aqua.launcher.app.dialog.BuzzToast;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Arrays;

public class CleanupGuideFragment extends Fragment {
	private FrameLayout rootView;
	private TextView availableMemoryContent;
	private ProgressBar memoryProgress;
	private TextView memoryProgressText;
	private TextView memorySettingGuide;

	private CollectableMemTask collectableMemTask;
	/**
	 * isSaved is true from onSaveInstanceState until the next onResume, when FragmentManager would
	 * reject a back-stack pop with IllegalStateException.
	 */
	private boolean isSaved = false;
	private boolean isPopped = false;

	public CleanupGuideFragment() {
	}

	@Override
	public void onResume() {
        isSaved = false;
        // Carries out a pop that the task deferred because state had been saved.
        if(isPopped) {
        	getFragmentManager().popBackStackImmediate();
        }
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		isSaved = true;
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = (FrameLayout) inflater.inflate(R.layout.buzz_up_cleanup_guide, container, false);
		
		// add event listener
		rootView.findViewById(R.id.memoryClean).setOnClickListener(memoryCleanClickListener);
		availableMemoryContent = (TextView) rootView.findViewById(R.id.availableMemoryContent);
		memoryProgress = (ProgressBar) rootView.findViewById(R.id.memoryProgress);
		memoryProgressText = (TextView) rootView.findViewById(R.id.memoryProgressText);
		memorySettingGuide = (TextView) rootView.findViewById(R.id.memory_guide_content);
		memorySettingGuide.setOnClickListener(settingClickListener);
		
		// update memory view
		updateMemoryView();

		return rootView;
	}

	/**
	 * The used-memory percentage drives both the text and the progress bar; the used-memory figure
	 * is divided by 1024 twice, so 536870912 is shown as 512.
	 */
	private void updateMemoryView() {
		int progress = MemoryUtils.getUsedMemoryByPercent(getActivity());
		availableMemoryContent.setText(getActivity().getString(R.string.buzzup_content_memory_available_content, progress));
		memoryProgress.setProgress(progress);
		memoryProgressText.setText(getActivity().getString(R.string.buzzup_content_memory_available_progress_text,
				MemoryUtils.getUsedMem(getActivity()) / 1024 / 1024));
	}
	
	private View.OnClickListener memoryCleanClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A task that is still set and not FINISHED is still cleaning, because onPostExecute
			// clears the field, so a second run is refused with a toast.
			if(collectableMemTask != null && collectableMemTask.getStatus() != AsyncTask.Status.FINISHED) {
				BuzzToast.makeText(getActivity(), getActivity().getString(R.string.buzzup_memory_cleaning_try_later), Toast.LENGTH_SHORT).show();
				
			} else {
				// Counts each cleaning started from here in preferences, beginning at 0.
				int enableCount = PreferenceUtils.getValue(getActivity(), "cleaner_enable_count", 0);
				PreferenceUtils.putValue(getActivity(), "cleaner_enable_count", enableCount + 1);
				
				collectableMemTask = new CollectableMemTask();
				collectableMemTask.executeOnExecutor(ThreadPoolManager.getGeneralExecutor());
			}
		}
	};

	private View.OnClickListener settingClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent memoryCleanPrefsListActivity = new Intent(getActivity(), MemoryClearnerPreferenceListActivity.class);
			// The host activity must implement ActivityResultTemplate or this cast throws
			// ClassCastException; both callbacks are empty, so the result is ignored.
			ActivityResultTemplate art = (ActivityResultTemplate) getActivity();
			art.startActivityForResultTemplate(memoryCleanPrefsListActivity, 0,
					new ActivityResultCallback() {
						@Override
						public void onResultOK(int requestCode, int resultCode, Intent data) {
						}

						@Override
						public void onResultCancelled(int requestCode, Intent data) {
						}
					});
			
		}
	};
	
	private class CollectableMemTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Available memory recorded before cleaning; onPostExecute compares against it.
		 */
		private long prevMem = 0;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Context context = getActivity();
			// Falls back to the application context if the fragment has been detached.
			if(context == null) {
				context = LauncherApplication.getInstance();
			}
			prevMem = MemoryUtils.getTotalSystemAvailMem(context);
			
			BuzzToast.makeText(context, context.getString(R.string.buzzup_memory_cleaning), Toast.LENGTH_LONG).show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Context context = getActivity();
			if(context == null) {
				context = LauncherApplication.getInstance();
			}
			
			MemoryUtils.killAllBackgroundProcesses(context);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Cleared first so the next click can start a new task.
			collectableMemTask = null;
			
			Context context = LauncherApplication.getInstance();
			
			long currentAvailableMem = MemoryUtils.getTotalSystemAvailMem(context);
			// For example, a gain of 52428800 is divided by 1024 twice to give 50; any gain under
			// 1048576, or a drop, gives 0 or less and takes the already-optimized branch.
			int cleanedMemory = (int) ((currentAvailableMem - prevMem) / 1024 / 1024);
			String message;
			// less than 1 MB freed: memory was already optimized recently
			if (cleanedMemory < 1) {
				ArrayList<String> messageCandidates = new ArrayList<String>();
				String[] array = context.getResources().getStringArray(R.array.buzzup_memory_clean_already_optimized);
				messageCandidates.addAll(Arrays.asList(array));
				// Math.random() times the size, truncated, yields an index from 0 to size minus 1,
				// so any entry may be picked; an empty array would throw.
				message = messageCandidates.get((int) (Math.random() * messageCandidates.size()));
			} else {
				ArrayList<String> messageCandidates = new ArrayList<String>();
				String[] array = context.getResources().getStringArray(R.array.memory_clean_finish);
				messageCandidates.addAll(Arrays.asList(array));
				message = messageCandidates.get((int) (Math.random() * messageCandidates.size()));
				// The chosen template receives the freed amount as its format argument.
				message = String.format(message, cleanedMemory);
			}
			BuzzToast.makeText(context, message, Toast.LENGTH_LONG).show();
			
			// The fragment manager is only used while attached; once state is saved, the pop is
			// left to onResume.
			if(getActivity() != null) {
				if(!isSaved) {
					getFragmentManager().popBackStackImmediate();
				} else {
					isPopped = true;
				}
			}
		}
	}
}

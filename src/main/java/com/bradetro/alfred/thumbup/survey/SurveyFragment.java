/*
 * Shows a survey with four listed answers filled from stored survey items plus an "other" answer
 * backed by a free-text field, and submits the chosen answer. onCreateView inflates the layout,
 * sets the labels, and makes this fragment the listener for the group, the send button, the other
 * button and the text field. Picking a listed answer unchecks "other" and hides the keyboard.
 * Checking "other" or focusing the text field unchecks the group children, checks "other" and
 * shows the keyboard. On send, a non-empty answer is uploaded in the background and saved locally,
 * a badge is added, and the fragment pops itself off the back stack.
 */
package com.bradetro.alfred.thumbup.survey;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradetro.alfred.thumbup.contents.SurveyView;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.quabevik.aqua.launcher.libcore.R;

public class SurveyFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener{

	private RadioGroup selectGroup;
	private ImageView sendButton;
	private FrameLayout containerView;
	private RadioButton otherButton;
	private EditText manualText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		containerView = (FrameLayout) inflater.inflate(R.layout.buzzup_survey_layout, container, false);
		selectGroup = (RadioGroup) containerView.findViewById(R.id.select_group);
		sendButton = (ImageView) containerView.findViewById(R.id.send_button);
		otherButton = (RadioButton) containerView.findViewById(R.id.other_item);
		manualText = (EditText) containerView.findViewById(R.id.manual_text);
		
		addSurveyItems(inflater);
		
		selectGroup.setOnCheckedChangeListener(this);
		sendButton.setOnClickListener(this);
		otherButton.setOnCheckedChangeListener(this);
		manualText.setOnFocusChangeListener(this);
		return containerView;
	}
	
	/**
	 * GoogleDocument에서 가져온 설문 아이템을 추가한다. 
	 **/
	private void addSurveyItems(LayoutInflater inflater) {
		// The returned array must hold at least four entries, and only the first four are shown,
		// one per fixed radio button.
		String[] items = SurveyView.getSurveyItems(getActivity());
		RadioButton radioItem1 = (RadioButton) selectGroup.findViewById(R.id.radio_item1);
		radioItem1.setText(items[0]);
		RadioButton radioItem2 = (RadioButton) selectGroup.findViewById(R.id.radio_item2);
		radioItem2.setText(items[1]);
		RadioButton radioItem3 = (RadioButton) selectGroup.findViewById(R.id.radio_item3);
		radioItem3.setText(items[2]);
		RadioButton radioItem4 = (RadioButton) selectGroup.findViewById(R.id.radio_item4);
		radioItem4.setText(items[3]);
		otherButton.setText(R.string.buzzup_survey_manual);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The group listener unchecks the other button itself, so a listed answer and the
		// free-text answer stay mutually exclusive.
		otherButton.setChecked(false);
		manualText.clearFocus();
		hideSoftInput();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a check reacts here. The uncheck caused by the group listener falls through, so the
		// two listeners do not trigger each other in a loop.
		if(isChecked) {
			checkOnOtherRadioButton();
			manualText.requestFocus();
			showSoftInput();
		}
		
	}
	private void showSoftInput() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which hideSoftInput
		// does when a listed answer is picked or the answer is sent.
		imm.showSoftInput(manualText, InputMethodManager.SHOW_FORCED);
	}
	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(manualText.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		String review = "";
		if(otherButton.isChecked()) {
			review = manualText.getText().toString();
		}else {
			RadioButton checkedButton = (RadioButton)selectGroup.findViewById(selectGroup.getCheckedRadioButtonId());
			// nothing selected yet: leave the review empty
			if(checkedButton != null) {
				review = checkedButton.getText().toString();
			}
		}
		// An empty answer, either blank free text or nothing selected, sends nothing and leaves
		// the fragment on screen.
		if(!TextUtils.isEmpty(review)) {
			hideSoftInput();
			
			new SurveyItemWriter().write(review); //GoogleDocument에 write한다.
			// These local flags are set right away, without waiting for the upload.
			// SurveyItemWriter sets the finished flag only after the server answers 200.
			SurveyView.SURVEY_ITEM_WROTE.setValue(getActivity(), true);
			SurveyView.SURVEY_REVIEW.setValue(getActivity(), review);
			EventBadgeController.getInstance().addBadge("survey_badge");
			getFragmentManager().popBackStackImmediate();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focusing the text field checks "other". That check then fires the CompoundButton
		// listener, which requests focus and shows the keyboard.
		if(hasFocus) {
			checkOnOtherRadioButton();
		}
	}
	private void checkOnOtherRadioButton() {
		for(int i=0; i<selectGroup.getChildCount(); i++) {
			((RadioButton)selectGroup.getChildAt(i)).setChecked(false);
			otherButton.setChecked(true);
		}
	}

}

/*
 * Builds a feedback form from the field list the server returns, then sends the filled-in answers
 * as a single note. onCreateView wires the submit button and calls getFeedbackForm. That method's
 * loader runs FeedbackFormExecutor, which stores the reply in mServerFeedbackResponseVO.
 * onLoadFinished then adds a label and an input to mLinearLayoutFields for each field. On submit,
 * those label/input pairs are walked to build mStringNote, and SubmitFormExecutor is run through
 * FragmentLoginScreen.runTask. That executor reads mStringNote and mUser on the loader thread.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.FeedbackFormService;
import com.fendano.Unknown.comman.services.webservice.FetchSubmitFormService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.FeedBackFormOptionsVO;
import com.fendano.Unknown.vos.FeedbackFormVO;
import com.fendano.Unknown.vos.ServerFeedbackResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * The feedback form the store defines: a text field for each field without options, a choice
 * for each field with options. The answers are sent as the note of a submitted form.
 */
public class FragmentFeedback extends NonCartFragment {

    MainActivity mainActivity;
    PostParseGet mPostParseGet;
    CommonHelper mCommonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Written by FeedbackFormExecutor on the loader thread and read only in onLoadFinished, after
     * the task has finished.
     */
    ServerFeedbackResponseVO mServerFeedbackResponseVO;
    View fragmentView;
    /**
     * Holds children in pairs: a label at each even index and its input at the next index. The
     * submit loop depends on this order.
     */
    LinearLayout mLinearLayoutFields;
    GetLoginData.User mUser;

    /**
     * Set by the submit click before the task starts, so SubmitFormExecutor always sends the note
     * that was just built.
     */
    String mStringNote = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting activity to be a MainActivity.
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_feedback, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        // The user is read once here and used later by SubmitFormExecutor for the sender's name,
        // id and mobile number.
        mUser = mPostParseGet.getUserDataObj(mainActivity).getData().getUser();
        mLinearLayoutFields = fragmentView.findViewById(R.id.fragment_feedback_linear_fields);
        ((TextView) fragmentView.findViewById(R.id.fragment_feedback_textview_title)).setText(mGetLanguage.getFeedback());
        TextView submit = fragmentView.findViewById(R.id.fragment_feedback_textview_submit);
        submit.setText(mGetLanguage.getSubmit());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each answered field becomes a "question: answer" line of the note.
                StringBuilder note = new StringBuilder();
                // Steps by 2 over label/input pairs. With three fields there are six children, so
                // i takes the values 0, 2 and 4.
                for (int i = 0; i < mLinearLayoutFields.getChildCount(); i += 2) {
                    String question = ((TextView) mLinearLayoutFields.getChildAt(i)).getText().toString();
                    View field = mLinearLayoutFields.getChildAt(i + 1);
                    String answer;
                    if (field instanceof EditText) {
                        answer = ((EditText) field).getText().toString().trim();
                    } else {
                        // With no button checked, the group reports -1, the lookup finds no view
                        // and returns null, and the field counts as unanswered.
                        RadioButton checked = field.findViewById(((RadioGroup) field).getCheckedRadioButtonId());
                        answer = checked == null ? "" : checked.getText().toString();
                    }
                    // Unanswered fields are left out, so the note holds only lines for answered
                    // questions.
                    if (!answer.equalsIgnoreCase("")) {
                        note.append(question).append(": ").append(answer).append("\n");
                    }
                }
                // Trimming drops the final newline. For example, two answers become "Rating:
                // Good\nComment: Fast".
                mStringNote = note.toString().trim();
                // If every field was left empty, the user is asked for a message and nothing is
                // sent.
                if (mStringNote.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getPleaseentermessage()).show(mainActivity);
                } else if (!mCommonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    // runTask uses loader id 0, the id the form load frees again in
                    // onLoadFinished.
                    FragmentLoginScreen.runTask(FragmentFeedback.this, new SubmitFormExecutor(mainActivity, null));
                }
            }
        });
        getFeedbackForm();
        return fragmentView;
    }

    public void getFeedbackForm() {
        // restartLoader makes each call fetch the form again instead of reusing an earlier result.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new FeedbackFormExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // A fragment that is no longer added has no screen to fill, so the result is
                // dropped.
                if (isAdded()) {
                    // Destroying the loader stops the result from being delivered again and frees
                    // id 0 for the submit task.
                    getLoaderManager().destroyLoader(0);
                    // Only status "1" counts as success. A missing reply or any other status
                    // leaves the form empty and shows the communication error.
                    if (mServerFeedbackResponseVO == null || !"1".equalsIgnoreCase(mServerFeedbackResponseVO.getStr_Status())) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        return;
                    }
                    for (FeedbackFormVO field : (ArrayList<FeedbackFormVO>) mServerFeedbackResponseVO.getData()) {
                        addField(field);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Always adds exactly two views, the label and then the input, which keeps the pairing that
     * the submit loop reads.
     */
    void addField(FeedbackFormVO field) {
        TextView label = new TextView(mainActivity);
        label.setText(field.getFieldName());
        mLinearLayoutFields.addView(label);
        View answer;
        // A choice is built only when the type is "1" and options exist. Type "1" with null
        // options falls back to a text field, and an empty options list gives a group that can
        // never be answered.
        if ("1".equalsIgnoreCase(field.getStr_Text_Or_Options()) && field.getOptions() != null) {
            RadioGroup group = new RadioGroup(mainActivity);
            for (FeedBackFormOptionsVO option : field.getOptions()) {
                RadioButton button = new RadioButton(mainActivity);
                button.setText(option.getValue());
                group.addView(button);
            }
            answer = group;
        } else {
            EditText text = new EditText(mainActivity);
            text.setHint(field.getFieldName());
            answer = text;
        }
        mLinearLayoutFields.addView(answer);
    }

    @Override
    public void setDrawerStatus() {
        mainActivity.enableDrawer();
    }

    public class FeedbackFormExecutor extends TaskExecutor {
        FeedbackFormExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            mServerFeedbackResponseVO = new FeedbackFormService().FetchFeedbackForm(mainActivity, AllURL.NEW_CRM1_URL + Tags.FeedbackFormWebservice);
            return null;
        }
    }

    /**
     * Being an AccountExecutor lets runTask show the server's message on failure and call onResult
     * only on status "1".
     */
    public class SubmitFormExecutor extends FragmentLoginScreen.AccountExecutor {
        SubmitFormExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // The feedback is about this store, from the signed-in user, who can be reached by
            // name and mobile number.
            mResponse = new FetchSubmitFormService().fetchSubmitForm(mainActivity, AllURL.NEW_CRM1_URL + Tags.SubmitFormWebservice, getString(R.string.app_name),
                    mUser.getApp_user_firstname() + " " + mUser.getApp_user_lastname(), "", "", mStringNote, "", mUser.getQes_app_user_id(), "", "", mUser.getApp_user_mobileno());
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            // Shows the server's confirmation, then leaves the form the same way a back press
            // would.
            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
            mainActivity.onBackPressed();
        }
    }
}

/*
 * Shows, in a dialog, the spoken phrases stored under one command ID and lets the user add or
 * remove them. init looks up the phrase list for the ID given to setTypeCommand in the activity's
 * command data, creates an entry when none exists, and binds the list to a RecyclerView. A tap on
 * the add icon starts speech recognition, and onActivityResult puts the recognised phrase at the
 * top of the list. delete removes a phrase by position. After either change the adapter is
 * refreshed and the activity saves the command data.
 */
package com.fenvibex.phone.main.view.remote.impl;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.models.command.CMDItem;
import com.fenvibex.appcore.models.command.ItemsCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.views.AbsBaseViewDialog;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.view.adapter.remote.ListVoiceCommandAdapter;
import com.fenvibex.phone.main.view.remote.ListCommandView;

import java.util.ArrayList;
import java.util.List;

import static android.app.Activity.RESULT_OK;
import static android.widget.Toast.LENGTH_SHORT;

public class ListCommandViewImpl extends AbsBaseViewDialog implements ListCommandView {

    /**
     * Request code passed to startActivityForResult and checked in onActivityResult to pick out
     * the speech result.
     */
    private static final int RESULT_SPEECH = 1;
    private MainActivity mainActivity;

    private RecyclerView rv_list;
    private LinearLayoutManager linearLayoutManager;
    private List<CMDItem> itemList;
    /**
     * ID whose phrases are listed; it is compared with equals against each command entry's ID.
     */
    private String typeCommand = "";

    private ListVoiceCommandAdapter listVoiceCommandAdapter;
    private ImageView img_add;

    @Override
    public void onBackView(Bundle bundle) {
        Log.d(TAG, "onBackView: ");
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void init() {
        mainActivity = ((MainActivity) getActivity());
        rv_list = view.findViewById(R.id.rv_list_command);
        img_add = view.findViewById(R.id.img_add);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);

        // If no command has this ID, the call returns null. A fresh empty list is then attached to
        // the commands under this ID, so the phrases added to it are saved and matched.
        itemList= getListCMD(typeCommand);
        if (itemList == null) {
            itemList = new ArrayList<>();
            ItemsCommand itemsCommand = new ItemsCommand();
            itemsCommand.setID(typeCommand);
            itemsCommand.setCMD(itemList);
            mainActivity.getCommand().getItems().add(itemsCommand);
        }
        // Giving the adapter this view lets it reach delete for a row.
        listVoiceCommandAdapter = new ListVoiceCommandAdapter(itemList);
        listVoiceCommandAdapter.setListCommandView(this);
        rv_list.setAdapter(listVoiceCommandAdapter);
        listVoiceCommandAdapter.notifyDataSetChanged();
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeech();
            }
        });
    }

    /**
     * Call before the dialog is shown, because init reads this ID to decide which command's
     * phrases to load or create.
     */
    public void setTypeCommand(String typeCommand) {
        this.typeCommand = typeCommand;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_voice_command_dialog;
    }

    /**
     * No presenter; this dialog works directly on the activity's command data.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getTheme() {
        return android.R.style.Theme_Material_DialogWhenLarge;
    };

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window background is made transparent so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the speech request that returns RESULT_OK with a data Intent is handled; a
        // cancelled recogniser leaves the list unchanged.
        if (requestCode == RESULT_SPEECH) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                Log.d(TAG, "onActivityResult: " + text.size());
                // The first recognised candidate is trimmed and upper-cased, e.g. " turn off "
                // becomes "TURN OFF". The remote screen upper-cases its spoken phrase the same way
                // before matching with equals, so stored phrases must be in this form.
                String phrase = text.get(0).trim().toUpperCase();
                Log.d(TAG, "onActivityResult: " + phrase);
                if (phrase != null && !phrase.isEmpty()) {
                    // Index 0 puts the newest phrase at the top. The list is changed first, then
                    // the adapter is refreshed, then the data is saved.
                    itemList.add(0, new CMDItem().setCOMA(phrase));
                    listVoiceCommandAdapter.notifyDataSetChanged();
                    mainActivity.saveDataCommand();
                    Toast.makeText(getContext(), R.string.add_command_success, LENGTH_SHORT).show();

                }
            }
        }
    }

    private void showSpeech() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form speech, in Vietnamese.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");
        // ActivityNotFoundException means no app on the device handles the recognise-speech
        // Intent, so a toast is shown instead.
        try {
            startActivityForResult(intent, RESULT_SPEECH);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(), "Opps! Your device doesn't support Speech to Text",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private String checkInObjectCommand(String commandAction) {
        List<ItemsCommand> commands = mainActivity.getCommand().getItems();
        String id = null;
        for (int i = 0; i < commands.size(); i++) {
            for (int j=0; j< commands.get(i).getCMD().size(); j++) {
                if (commands.get(i).getCMD().get(j).getCOMA().equals(commandAction)) {
                    return commands.get(i).getID();
                }
            }
        }
        return id;
    }

    /**
     * Linear scan of the activity's command entries. Returns the CMD list of the first entry whose
     * ID equals the argument, or null when none does, which init treats as a new command.
     */
    private List<CMDItem> getListCMD(String ID) {
        List<ItemsCommand> commands = mainActivity.getCommand().getItems();
        for (int i = 0; i < commands.size(); i++) {
            if (commands.get(i).getID().equals(ID)) {
                return commands.get(i).getCMD();
            }
        }
        return null;
    }

    @Override
    public void delete(int position) {
        // position must be a valid index into itemList; the list, adapter and saved data are
        // updated in the same order as when adding.
        itemList.remove(position);
        listVoiceCommandAdapter.notifyDataSetChanged();
        mainActivity.saveDataCommand();
        Toast.makeText(getContext(), R.string.delete_command_success, LENGTH_SHORT).show();

    }
}

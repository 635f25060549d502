/*
 * Remote-control dialog that turns button presses and spoken phrases into PushCommand requests,
 * sent through a RemotePresenterImpl created in init. Mute and volume state live in the
 * Information singleton, which the listeners and setMuteError read and update. A tap on the speak
 * button runs speech recognition, and onActivityResult matches the phrase against the activity's
 * stored commands. A match sends a power or IPTV play command; otherwise the universal search
 * opens. A long press on the same button opens a chooser that shows ListCommandViewImpl for
 * editing the standby or reboot phrases.
 */
package com.fenvibex.phone.main.view.remote.impl;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvibex.appcore.models.command.CMDItem;
import com.fenvibex.appcore.models.command.ItemsCommand;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.KeyPush;
import com.fenvibex.appcore.views.AbsBaseViewDialog;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.remote.RemotePresenter;
import com.fenvibex.phone.main.presenter.remote.impl.RemotePresenterImpl;
import com.fenvibex.phone.main.view.remote.ListCommandView;
import com.fenvibex.phone.main.view.remote.RemoteView;
import com.fenvibex.phone.main.view.searching.impl.SearchingViewImpl;
import com.fenvibex.phone.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.app.Activity.RESULT_OK;
import static android.widget.Toast.LENGTH_SHORT;

public class RemoteViewImpl extends AbsBaseViewDialog implements RemoteView {

    /**
     * Used both as the power value sent to the device and as command IDs in the stored phrase
     * lists, so a phrase saved under one of them triggers that power action.
     */
    public static final String STANDBY_ID = "standby";
    public static final String REBOOT_ID = "reboot";

    /**
     * Request code for the speech Intent, checked in onActivityResult.
     */
    private static final int RESULT_SPEECH = 1;
    private RemotePresenter remotePresenter;
    private Button btn_speak;
    private MainActivity mainActivity;
    private TextView txt_volume;
    /**
     * Shared by the volume up and volume down buttons. Each press cancels any running timer before
     * starting a new one, so only one timer adjusts the volume at a time.
     */
    private CountDownTimer countDownTimer;
    private ListCommandView listCommandView;
    private Button btn_search;
    /**
     * Time in milliseconds of the last ACTION_DOWN on the power button, compared on ACTION_UP.
     */
    private long timePressDownPower  = 0;
    private Button btn_mute;

    @Override
    public void onBackView(Bundle bundle) {
        Log.d(TAG, "onBackView: ");

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void init() {

        mainActivity = ((MainActivity) getActivity());
        // The presenter is created here with this view and detached in onDetach.
        remotePresenter = new RemotePresenterImpl(this);

        view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button btn_power = view.findViewById(R.id.btn_power);
        btn_power.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d(TAG, "onTouch: down");
                    timePressDownPower = Calendar.getInstance().getTimeInMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.d(TAG, "onTouch: up");
                    // Example: down at 10000 ms and up at 13500 ms gives 3500, so reboot; up at
                    // 11200 ms gives 1200, so standby.
                    long time = Calendar.getInstance().getTimeInMillis();
                    // Holding power for 3 seconds or more reboots, a shorter press goes to standby
                    if ((time - timePressDownPower) >= 3000) {
                        callPower(REBOOT_ID);
                        Toast.makeText(getContext(), R.string.reboot_device, Toast.LENGTH_SHORT).show();

                    } else {
                        callPower(STANDBY_ID);
                    }
                }

                // Returning false lets the button's own touch handling still run.
                return false;
            }
        });
        view.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_HOME);
            }
        });
        view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_MENU);
            }
        });

        btn_mute =  view.findViewById(R.id.btn_mute);
        btn_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the stored mute flag and sends the result: a flag going from true to
                // false sends "1", from false to true sends "0".
                if (Information.getInstance().getMute()) {
                    Information.getInstance().setMute(false);
                    callMute(1);
                }
                else {
                    Information.getInstance().setMute(true);
                    callMute(0);
                }
            }
        });

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_BACK);
            }
        });

        txt_volume = view.findViewById(R.id.txt_volume);
        txt_volume.setText("");
        view.findViewById(R.id.btn_volume_up).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the current volume as soon as the button is touched; callVolume clears it
                // again on release.
                txt_volume.setText(Information.getInstance().getVolume());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (countDownTimer != null) countDownTimer.cancel();
                    // Ticks every 100 ms for up to 10 s, so at most 100 steps of 1. The volume is
                    // kept as a string, parsed on each tick and capped at 100. Holding for about
                    // 1.5 s raises 40 to roughly 55.
                    countDownTimer = new CountDownTimer( 10000, 100) {

                        public void onTick(long millisUntilFinished) {
                            int vol = Integer.parseInt(Information.getInstance().getVolume());
                            if (vol < 100) {
                                vol = vol + 1;
                                Information.getInstance().setVolume(String.valueOf(vol));
                                txt_volume.setText(Information.getInstance().getVolume());
                            } else {
                                // At the cap the timer stops early instead of running out its 10
                                // s.
                                countDownTimer.cancel();
                            }
                        }

                        public void onFinish() {

                        }

                    }.start();

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release or cancel stops the count and sends the final volume once, so the
                    // device gets one command per press, not one per tick.
                    countDownTimer.cancel();
                    callVolume();

                }
                return false;
            }
        });

        view.findViewById(R.id.btn_volume_down).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event){
                Log.d(TAG, "onTouch: " + event);
                txt_volume.setText(Information.getInstance().getVolume());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (countDownTimer != null) countDownTimer.cancel();
                    // Same as volume up, but steps down by 1 to a floor of 0 and stops the timer
                    // there.
                    countDownTimer = new CountDownTimer(10000, 100) {

                        public void onTick(long millisUntilFinished) {
                            int vol = Integer.parseInt(Information.getInstance().getVolume());
                            if (vol > 0) {
                                vol = vol - 1;
                                Information.getInstance().setVolume(String.valueOf(vol));
                                txt_volume.setText(Information.getInstance().getVolume());
                            } else {
                                countDownTimer.cancel();
                            }
                        }

                        public void onFinish() {

                        }

                    }.start();

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    countDownTimer.cancel();
                    callVolume();
                }
                return false;
            }
        });
        view.findViewById(R.id.btn_channel_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_CHANNEL_UP);
            }
        });

        view.findViewById(R.id.btn_channel_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_CHANNEL_DOWN);
            }
        });

        view.findViewById(R.id.btn_key_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_UP);
            }
        });

        view.findViewById(R.id.btn_key_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_DOWN);
            }
        });

        view.findViewById(R.id.btn_key_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_LEFT);
            }
        });

        view.findViewById(R.id.btn_key_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_RIGHT);
            }
        });

        view.findViewById(R.id.btn_key_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPressNomalKey(KeyPush.KEY_OK);
            }

        });

        btn_speak = view.findViewById(R.id.btn_speak);
        btn_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSpeech();
            }
        });

        btn_speak.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Chooser whose callback gets a type: 1 opens the standby phrase list, and any
                // other value opens the reboot list.
                DialogUtils.newDialogInstance(getContext(),
                        getString(R.string.list_command_detail),
                        "",
                        getString(R.string.on_off_command),
                        getString(R.string.reboot_command),
                        new DialogUtils.DialogListener() {
                            @Override
                            public void onClick(int type) {
                                if (type == 1) {
                                    // A new list dialog each time; setTypeCommand must come before
                                    // show because the dialog's init reads the ID.
                                    listCommandView = new ListCommandViewImpl();
                                    ((ListCommandViewImpl) listCommandView).setTypeCommand(STANDBY_ID);
                                    ((ListCommandViewImpl) listCommandView).show(getFragmentManager(), "ListCommandView");


                                } else {
                                    listCommandView = new ListCommandViewImpl();
                                    ((ListCommandViewImpl) listCommandView).setTypeCommand(REBOOT_ID);
                                    ((ListCommandViewImpl) listCommandView).show(getFragmentManager(), "ListCommandView");
                                }
                            }

                        }).show();

                // Returning true consumes the long press, so the tap handler does not also start
                // speech recognition.
                return true;
            }
        });

        btn_search = view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null bundle opens the search with no keyword, unlike the spoken path, which
                // passes the phrase; this dialog then closes.
                mainActivity.showUniversalSearch(null);
                dismiss();
            }
        });

    }



    /**
     * Clears the on-screen figure, sends the volume held in Information, then sets the mute flag
     * off, so the next mute tap takes the branch that mutes and sends "0".
     */
    private void callVolume() {
        txt_volume.setText("");
        remotePresenter.pushCommand(
                new PushCommand.Request()
                        .setVolume(Information.getInstance().getVolume())
        );
        Information.getInstance().setMute(false);

    }

    /**
     * key is a key name such as "home", "ok" or "pageup".
     */
    private void callPressNomalKey(String key) {

        // Each key press becomes one request with only the remote field set.
        remotePresenter.pushCommand(
                new PushCommand.Request()
                        .setRemote(key)
        );
    }

    /**
     * mute is sent as its decimal string, "1" or "0" from the mute button.
     */
    private void callMute(int mute) {
        Log.d(TAG, "callMute: " + mute);
        remotePresenter.pushCommand(
                new PushCommand.Request()
                        .setMute(String.valueOf(mute))
        );
    }

    /**
     * power is STANDBY_ID or REBOOT_ID, from the power button's press length.
     */
    private void callPower(String power) {
        remotePresenter.pushCommand(
                new PushCommand.Request()
                        .setPower(power)
        );
    }

    @Override
    public void setMuteError() {
        // Inverts the stored mute flag. Applied once after a mute tap, it restores the flag that
        // tap changed; nothing is sent to the device here.
        if (Information.getInstance().getMute()) {
            Information.getInstance().setMute(false);
        }
        else Information.getInstance().setMute(true);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the presenter when the fragment detaches, pairing with its creation in init.
        remotePresenter.detach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.remote_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return remotePresenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getTheme() {
        return android.R.style.Theme_Material_Light_NoActionBar;
    }

    @Override
    public void showControlError() {
        Toast.makeText(getContext(), getResources().getString(R.string.error_control), LENGTH_SHORT).show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the speech request that returns RESULT_OK with data is handled.
        if (requestCode == RESULT_SPEECH) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                Log.d(TAG, "onActivityResult: " + text.size());
                // Top candidate, trimmed and upper-cased the same way ListCommandViewImpl stores
                // phrases, so equals can match them.
                String phrase = text.get(0).trim().toUpperCase();
                Log.d(TAG, "onActivityResult: " + phrase);
                if (phrase != null && !phrase.isEmpty()) {
                    // The matched entry's ID picks the action. STANDBY_ID or REBOOT_ID sends that
                    // power value, any other ID is sent as the IPTV play value, and null means no
                    // stored phrase matched. Example: "TURN OFF" saved in the standby list sends
                    // power standby.
                    String result = checkInObjectCommand(phrase);
                    if (result != null) {
                        if (result.equals(STANDBY_ID)) {
                            Log.d(TAG, "onActivityResult: Thực hiện khẩu lệnh STANDBY " + "id = "+ result);
                            remotePresenter.pushCommand(
                                    new PushCommand.Request()
                                            .setPower(STANDBY_ID)
                            );
                            Toast.makeText(getContext(), getResources().getString(R.string.command_execute_standby), Toast.LENGTH_LONG).show();

                        } else if (result.equals(REBOOT_ID)) {
                            Log.d(TAG, "onActivityResult: Thực hiện khẩu lệnh  REBOOT " + "id = "+ result);
                            remotePresenter.pushCommand(
                                    new PushCommand.Request()
                                            .setPower(REBOOT_ID)
                            );
                            Toast.makeText(getContext(), getResources().getString(R.string.command_execute_reboot), Toast.LENGTH_LONG).show();

                        } else {
                            Log.d(TAG, "onActivityResult: Thực hiện khẩu lệnh PLAY IPTV " + "id = "+ result);
                            remotePresenter.pushCommand(
                                    new PushCommand.Request()
                                            .setIptvPlay(result)
                            );
                            Toast.makeText(getContext(), getResources().getString(R.string.command_execute_play_iptv) + " " + phrase, Toast.LENGTH_LONG).show();

                        }

                    } else {

                        // With no match the phrase becomes the search keyword under
                        // SearchingViewImpl.KEY_WORD, and this dialog closes once the search is
                        // shown.
                        Log.d(TAG, "onActivityResult: Thực hiện khẩu lệnh SEARCH" + " value = "+ phrase);
                        Toast.makeText(getContext(), getResources().getString(R.string.command_execute_search) + " " + phrase, Toast.LENGTH_LONG).show();
                        Bundle bundle = new Bundle();
                        bundle.putString(SearchingViewImpl.KEY_WORD, phrase);
                        mainActivity.showUniversalSearch(bundle);
                        dismiss();
                    }
                }

            }
        }
    }

    /**
     * Same recogniser request as the list dialog: free-form speech in the same language, with a
     * toast when no app can handle it.
     */
    private void showSpeech() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");
        try {
            startActivityForResult(intent, RESULT_SPEECH);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(), "Opps! Your device doesn't support Speech to Text",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans entries in list order and each entry's phrases in order, returning the ID of the first
     * entry with an exact, case-sensitive match. If a phrase is stored under two IDs, the earlier
     * entry wins; null comes back when nothing matches.
     */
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
}

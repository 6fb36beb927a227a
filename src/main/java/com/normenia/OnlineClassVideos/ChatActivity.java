/*
 * Runs one chat conversation, either one-to-one or with a group, as chosen by the is_group extra.
 * It shows the header picture and title, starts ChatService with the conversation's ids, and,
 * while in the foreground, reloads messages and marks them seen when a "chat" broadcast reports a
 * change. Outgoing attachments collect in three parallel lists (fileBase65, fileExtensions,
 * fileName), filled by the image chooser, the document picker or the voice recorder; SendMessage
 * then joins each list into a comma string, posts it and clears the lists. Every server request
 * carries an MD5 of a fixed prefix plus UserID.
 */
package com.normenia.OnlineClassVideos;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.normenia.OnlineClassVideos.Adapter.ChatBaseAdapter;
import com.normenia.OnlineClassVideos.Adapter.ChatMsgAdapter;
import com.normenia.api.request.DeleteChatRequest;
import com.normenia.api.request.SendMessageRequest;
import com.normenia.api.request.UpdateSeenRequest;
import com.normenia.api.request.UserChatlistRequest;
import com.normenia.api.response.DeleteChatResponse;
import com.normenia.api.response.SendMessageResponse;
import com.normenia.api.response.UpdateSeenResponse;
import com.normenia.api.response.UserChatlistResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.normenia.online_chat.EditGroupActivty;
import com.normenia.online_chat.NewChatMsgAdapter;
import com.normenia.service.ChatService;
import com.davinder.futuristicschools.R;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single conversation. It also receives the image chooser's callbacks, so camera and
 * gallery results come back through onImageChosen.
 */
public class ChatActivity extends BaseActivity implements ImageChooserListener {
    /**
     * Reset to 0 by each GetAudioPath call and set to 1 after the first play press, so the seek
     * bar's maximum is set only once per playback dialog.
     */
    public static int oneTimeOnly = 0;
    public static final int RequestPermissionCode = 1;
    /**
     * Static, so it keeps the last path passed to GetAudioPath across instances.
     */
    public static String audioPath = "";
    MediaRecorder mediaRecorder;
    /**
     * Both times are in milliseconds, as MediaPlayer reports them; they are stored as doubles and
     * cast back to int for the seek bar.
     */
    private double startTime = 0;
    private double finalTime = 0;
    private Handler myHandler = new Handler();
    /**
     * Player for the playback dialog opened by GetAudioPath; each call to that method replaces it.
     */
    private MediaPlayer mediaPlayer;
    Random random;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_IMG)
    ImageView back_IMG;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.msg_txt)
    EditText msgTxt;
    @BindView(R.id.sendVoice)
    FloatingActionButton sendVoice;
    @BindView(R.id.send)
    FloatingActionButton send;
    @BindView(R.id.attachment)
    ImageView attachment;
    @BindView(R.id.gallery_view)
    LinearLayout galleryView;
    @BindView(R.id.document_view)
    LinearLayout documentView;
    @BindView(R.id.attachment_view)
    LinearLayout attachmentView;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyChatMsgList;
    ChatBaseAdapter chatBaseAdapter;
    ChatMsgAdapter chatMsgAdapter;
    /**
     * Id of the other user in a one-to-one chat; group requests send an empty string in its place.
     */
    String to_login_id;
    /**
     * file_name holds the base name of the last attachment. When a picked name has no usable dot
     * it keeps its old value, which then gets added again.
     */
    String from_login_id, name, groupId, is_stud_send, file_name, imageUrl, group_image, group_name;
    /**
     * loginType and UserID come from shared preferences; message is re-read from the text box on
     * every send.
     */
    String loginType, UserID, message, is_group;
    SendMessageRequest request;
    String type;
    FilePickerDialog dialog;
    DialogProperties properties;
    /**
     * Only onImageChosen adds to this list, and nothing here clears it.
     */
    ArrayList<String> fileList = new ArrayList<>();
    String fileDirectory = "";
    String fileUploadPath = "";
    String filePath = "";
    /**
     * fileBase65, fileExtensions and fileName are filled together, one entry per attachment, and
     * are always cleared together. SendMessage relies on their positions matching.
     */
    ArrayList<String> fileBase65 = new ArrayList<>();
    ArrayList<String> fileExtensions = new ArrayList<>();
    ArrayList<String> fileName = new ArrayList<>();
    /**
     * Replaced by a new list on each successful load. The broadcast receiver compares its size and
     * its first item's seen flag with the values the broadcast carries.
     */
    List<UserChatlistResponse.ParametersBean> chatData = new ArrayList<>();
    ImageChooserManager imageChooserManager;
    /**
     * Request code for the document picker. It shares the onActivityResult switch with the
     * ImageChooser request codes.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * Kept so reinitializeImageChooser can rebuild a manager of the same kind if the field is null
     * when a result arrives.
     */
    private int chooserType;
    private BroadcastReceiver br;
    /**
     * Static handle to the live screen; it is set in onCreate and cleared in onDestroy.
     */
    private static ChatActivity instance;
    /**
     * Path of the current or last voice recording. It is set when recording starts and read by the
     * recorder, the preview player and the stop handler.
     */
    String AudioSavePathInDevice = null;
    /**
     * Alphabet of 16 letters that CreateRandomAudioFileName draws from.
     */
    String RandomAudioFileName = "ABCDEFGHIJKLMNOP";
    @BindView(R.id.Loader)
    ProgressBar Loader;
    Intent serviceIntent;
    UpdateSeenRequest updateSeenRequest;
    UserChatlistRequest userChatlistRequest;
    LinearLayoutManager layoutManager;
    private static int firstVisibleInListview;
    @BindView(R.id.imgCancel)
    ImageView imgCancel;

    /**
     * Returns the most recently created ChatActivity that has not yet been destroyed, or null if
     * there is none.
     */
    public static ChatActivity getInstance() {
        return instance;
    }


    /**
     * Reads the conversation extras, draws the header, starts the polling service, builds the
     * change receiver, then loads messages and marks them seen. The receiver is only registered
     * later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        properties = new DialogProperties();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        instance = this;
        // When no login type is stored, "4" is used.
        loginType = MyFunctions.getSharedPrefs(this, "loginType", "4");
        UserID = MyFunctions.getSharedPrefs(this, "login_id", "");
        Intent intent = getIntent();
        random = new Random();
        to_login_id = intent.getStringExtra("to_login_id");
        from_login_id = intent.getStringExtra("from_login_id");
        name = intent.getStringExtra("name");
        imageUrl = intent.getStringExtra("imageUrl");
        groupId = intent.getStringExtra("groupId");
        is_group = intent.getStringExtra("is_group");
        group_image = intent.getStringExtra("group_image");
        group_name = intent.getStringExtra("group_name");
        // is_group must be present in the launching intent. It is compared with "1" here and in
        // every request builder.
        if (is_group.equals("1")) {
            // Glide decodes the group image as a bitmap and centre-crops it; setResource then
            // wraps it in a circular drawable. The group placeholder shows until the image loads.
            Glide.with(ChatActivity.this)
                    .load(group_image)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.group_place_holder)
                    .into(new BitmapImageViewTarget(img) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Making the drawable circular turns the square crop into a round
                            // avatar.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            img.setImageDrawable(circularBitmapDrawable);
                        }

                    });
            title.setText(group_name);
        } else {
            // Same circular load as the group branch, but with the contact's image and a person
            // placeholder.
            Glide.with(ChatActivity.this)
                    .load(imageUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.boypic)
                    .into(new BitmapImageViewTarget(img) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            img.setImageDrawable(circularBitmapDrawable);
                        }

                    });
            title.setText(name);
        }
        // Only when loginType is "3" does tapping the title open the group editor, passing groupId
        // and UserID.
        if (loginType.equals("3")) {
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ChatActivity.this, EditGroupActivty.class)
                            .putExtra("groupId", groupId)
                            .putExtra("UserID", UserID));
                }
            });
        }
        // The service is stopped here and again in onBackPressed, so both routes out of the screen
        // end it.
        back_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopService(new Intent(ChatActivity.this, ChatService.class));
                onBackPressed();
            }
        });

        // The service receives the same ids the requests here use, so it watches the same
        // conversation.
        serviceIntent = new Intent(ChatActivity.this, ChatService.class).putExtra("UserID", UserID).
                putExtra("to_login_id", to_login_id).putExtra("groupId", groupId).putExtra("is_group", is_group);
        startService(serviceIntent);
        // Handles "chat" broadcasts. The size and seen extras are parsed as integers, so both must
        // be numeric strings.
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String size = intent.getStringExtra("size");
                String seen = intent.getStringExtra("seen");
                Log.d("onReceive", size);
                // A larger count than the local list triggers a reload; for example, 10 local
                // messages against size 12 reloads. Otherwise, if the seen flag differs from the
                // first item's, the screen reloads and marks the chat seen again.
                if (chatData != null && chatData.size() < Integer.valueOf(size)) {
                    getAllMessages("", "1");
                } else if (!chatData.isEmpty()
                        && !Integer.valueOf(seen).equals(Integer.valueOf(chatData.get(0).getIs_seen()))) {
                    getAllMessages("", "1");
                    UpdateSeen();
                }

            }
        };
        // Initial load with an empty last_id, followed by one seen update for the conversation.
        getAllMessages("", "0");
        UpdateSeen();
    }

    /**
     * Registration here pairs with unregistration in onPause, so broadcasts only reach the screen
     * while it is in the foreground. Breaking the pairing would make unregisterReceiver throw.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(br, new IntentFilter("chat"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(br);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points here, because a newer ChatActivity may already
        // have replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the polling service after the screen has been popped.
        stopService(new Intent(ChatActivity.this, ChatService.class));
    }

    /**
     * Dispatches every bound click by view id. Each media action first asks Dexter for its
     * permissions.
     */
    @OnClick({R.id.PickFromCameraLL, R.id.attachment, R.id.back_IMG, R.id.document_view, R.id.gallery_view, R.id.sendVoice,
            R.id.ivClose, R.id.send, R.id.imgCancel, R.id.chronometerTimer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.PickFromCameraLL:
                // The camera dialog opens only once CAMERA is granted; a denial does nothing.
                Dexter.checkPermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showUploadCameraDialogBox();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the token lets the system permission prompt appear without a
                        // rationale dialog of our own.
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.attachment:
                attachmentView.setVisibility(View.VISIBLE);
                break;
            case R.id.document_view:
                // onPermissionsChecked calls filePick whatever the report says, so the picker
                // opens even if a storage permission was refused.
                Dexter.checkPermissions(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        filePick();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.gallery_view:
                // Like the document branch, the gallery dialog opens after the check whatever the
                // outcome.
                Dexter.checkPermissions(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        showUploadDialogBox();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ivClose:
                attachmentView.setVisibility(View.GONE);
                break;
            case R.id.imgCancel:
                // Ends an active recording without sending it. If nothing is recording there is
                // nothing to stop.
                if (mediaRecorder == null) {
                    break;
                }
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                Toast.makeText(ChatActivity.this, "Recording Completed",
                        Toast.LENGTH_LONG).show();
                break;
            case R.id.send:
                // Only non-blank trimmed text is sent, as type TEXT; SendMessage reads the box
                // again itself.
                type = "TEXT";
                message = msgTxt.getText().toString().trim();
                if (!message.equals("")) {
                    SendMessage(type);
                }
                break;
            case R.id.sendVoice:
                // Needs microphone and storage access, because the recording is written to
                // external storage before upload.
                Dexter.checkPermissions(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        RecordAudioDialog();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * Prepares the clip synchronously. If the source cannot be loaded it shows a toast and returns
     * before any dialog is built. The dialog cannot be cancelled by touch, so the close icon is
     * the only way out.
     */
    public void GetAudioPath(String voicePath) {
        audioPath = voicePath;
        mediaPlayer = new MediaPlayer();
        oneTimeOnly = 0;
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ChatActivity.this, "Could not load the voice message", Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog playDialogRecorder = new Dialog(ChatActivity.this);
        playDialogRecorder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        playDialogRecorder.setCancelable(false);
        playDialogRecorder.setContentView(R.layout.dialog_play_voice_message);
        ImageView close_btn = playDialogRecorder.findViewById(R.id.close_btn);
        SeekBar seekBar = playDialogRecorder.findViewById(R.id.seekBar);
        TextView StartRecordAndAtopTv = playDialogRecorder.findViewById(R.id.StartRecordAndAtopTv);
        TextView stopTv = playDialogRecorder.findViewById(R.id.stopTv);
        TextView PauseTv = playDialogRecorder.findViewById(R.id.PauseTv);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playDialogRecorder.dismiss();
            }
        });
        // Pause stays disabled until playback starts; it is enabled on play and disabled again
        // after each pause.
        seekBar.setClickable(false);
        PauseTv.setEnabled(false);
        GradientDrawable gradientDrawableRecord = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#8BC34A"), Color.parseColor("#05B16F")});
        StartRecordAndAtopTv.setBackground(gradientDrawableRecord);


        StartRecordAndAtopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Playing sound",
                        Toast.LENGTH_SHORT).show();
                mediaPlayer.start();
                // Duration and position in milliseconds. For a 42-second clip the seek bar maximum
                // becomes 42000 and the progress is the position at the moment play was pressed.
                finalTime = mediaPlayer.getDuration();
                startTime = mediaPlayer.getCurrentPosition();

                // The maximum is set only on the first press after GetAudioPath, since later
                // presses find oneTimeOnly already 1.
                if (oneTimeOnly == 0) {
                    seekBar.setMax((int) finalTime);
                    oneTimeOnly = 1;
                }

                seekBar.setProgress((int) startTime);
                PauseTv.setEnabled(true);
            }
        });


        PauseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ChatActivity.this, "Pausing sound", Toast.LENGTH_SHORT).show();
                mediaPlayer.pause();
                PauseTv.setEnabled(false);
            }
        });

        stopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.stop();
            }
        });

        playDialogRecorder.show();
    }


    /**
     * Builds the recording dialog. The start button creates and starts the recorder, the stop
     * button ends it and sends the clip as AUDIO, play previews the saved file, and close releases
     * any recorder without sending.
     */
    public void RecordAudioDialog() {

        Dialog recordingDialog = new Dialog(ChatActivity.this);
        recordingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordingDialog.setCancelable(false);
        recordingDialog.setContentView(R.layout.dialog_audio_recording);
        ImageView close_btn = recordingDialog.findViewById(R.id.close_btn);
        ImageView ivPlay = recordingDialog.findViewById(R.id.ivPlay);
        Chronometer chronometerTimer = recordingDialog.findViewById(R.id.chronometerTimer);
        TextView StartRecordAndAtopTv = recordingDialog.findViewById(R.id.StartRecordAndAtopTv);
        TextView stopTv = recordingDialog.findViewById(R.id.stopTv);
        // Each preview builds its own MediaPlayer for the last saved path and releases it when
        // playback completes, leaving the activity's player untouched.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(AudioSavePathInDevice);
                    mediaPlayer.prepare();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
                Toast.makeText(ChatActivity.this, "Recording Playing",
                        Toast.LENGTH_LONG).show();
            }
        });
        GradientDrawable gradientDrawableRecord = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#8BC34A"), Color.parseColor("#05B16F")});
        stopTv.setBackground(gradientDrawableRecord);
        // Assumes recording was started in this dialog, since it stops mediaRecorder directly. It
        // then encodes the file with MyFunctions.getStringFile and queues it as one attachment.
        stopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chronometerTimer.stop();
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                Toast.makeText(ChatActivity.this, "Recording Completed",
                        Toast.LENGTH_LONG).show();
                Log.d("onClick", AudioSavePathInDevice);
                File temp = new File(AudioSavePathInDevice);
                fileUploadPath = MyFunctions.getStringFile(temp);
                fileDirectory = temp.getName();
                // Requiring a dot past position 0 skips names that begin with a dot. For example,
                // "KBAPFVoiceMessage.3gp" gives "KBAPFVoiceMessage".
                if (fileDirectory.indexOf(".") > 0) {
                    file_name = fileDirectory.substring(0, fileDirectory.lastIndexOf("."));
                }
                fileName.add(file_name);
                // The brackets are removed later by SendMessage. The list prints as "[[3gp]]",
                // which the bracket and space replacements turn into "3gp".
                fileExtensions.add("[3gp]");
                Log.d("onActivityResult", fileDirectory);
                Log.d("onActivityResult", fileName.toString());
                Log.d("onActivityResult", fileExtensions.toString());
                fileBase65.add(fileUploadPath);
                // Any text still in the message box goes out with the audio, because SendMessage
                // reads msgTxt too.
                SendMessage("AUDIO");
                recordingDialog.dismiss();
            }
        });

        StartRecordAndAtopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the start button for stop, so only one recording can be started per dialog
                // view.
                stopTv.setVisibility(View.VISIBLE);
                StartRecordAndAtopTv.setVisibility(View.GONE);
                chronometerTimer.start();
                // Writes to the external storage root as five random letters plus
                // "VoiceMessage.3gp", for example "KBAPFVoiceMessage.3gp".
                AudioSavePathInDevice =
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                        CreateRandomAudioFileName(5) + "VoiceMessage.3gp";

                Log.d("onClick", AudioSavePathInDevice);
                // MediaRecorderReady must run before prepare, because it creates the recorder and
                // sets its source, format, encoder and output file.
                MediaRecorderReady();

                try {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    recordingDialog.dismiss();
                    Toast.makeText(ChatActivity.this, "Recording failed", Toast.LENGTH_LONG).show();
                    return;
                }

                Toast.makeText(ChatActivity.this, "Recording started",
                        Toast.LENGTH_LONG).show();
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases without stopping, which discards any recording in progress, and sends
                // nothing.
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                recordingDialog.dismiss();
            }
        });

        recordingDialog.show();

    }

    /**
     * True only when both external-storage write and audio recording are granted.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED &&
               result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result arrives in onRequestPermissionsResult under RequestPermissionCode, with results
     * in this same order: write first, then record.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(ChatActivity.this, new String[]
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, RequestPermissionCode);
    }

    /**
     * Single-button dialog; only the positive "Camera" button leads on to capture.
     */
    private void showUploadCameraDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Image");
        builder.setMessage("choose Camera option to take picture");
        builder.setPositiveButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takePicture();
                Toast.makeText(getApplicationContext(), "Camera", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();
    }

    /**
     * The path returned by choose() is kept in filePath so a rebuilt manager can resume. The
     * capture result comes back through onActivityResult and submit to onImageChosen.
     */
    private void takePicture() {
        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_CAPTURE_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        // Any failure to launch is only printed, so the user sees the "Camera" toast but no
        // camera.
        try {
            filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gallery counterpart of the camera dialog; here the choice sits on the negative button.
     */
    private void showUploadDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Image");
        builder.setMessage("choose Gallery option to add image");
        builder.setNegativeButton("Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseImage();
                Toast.makeText(getApplicationContext(), "Gallery", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();
    }

    private void chooseImage() {
        chooserType = ChooserType.REQUEST_PICK_PICTURE;
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_PICK_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        // Clears old files before picking, using ImageChooserManager's clearOldFiles.
        imageChooserManager.clearOldFiles();
        try {
            filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for any openable content of any MIME type. The result arrives in onActivityResult under
     * FILE_SELECT_CODE.
     */
    private void filePick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the conversation seen on the server. A group sends an empty receiver, the groupId and
     * flag "1"; a direct chat sends to_login_id, an empty group and "0". The reply is ignored.
     */
    public void UpdateSeen() {
        String sharedMD5 = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);
        if (is_group.equals("1")) {
            updateSeenRequest = new UpdateSeenRequest(sharedMD5, UserID, "", groupId, "1");
        } else {
            updateSeenRequest = new UpdateSeenRequest(sharedMD5, UserID, to_login_id, "", "0");
        }

        MyFunctions.getApi(ChatActivity.this).UpdateSeen(updateSeenRequest).enqueue(new Callback<UpdateSeenResponse>() {
            @Override
            public void onResponse(Call<UpdateSeenResponse> call, Response<UpdateSeenResponse> response) {

            }

            @Override
            public void onFailure(Call<UpdateSeenResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Disables send and shows the loader until the callback runs; both callback paths hide the
     * loader and re-enable send again.
     */
    public void SendMessage(String type) {
        send.setEnabled(false);
        Loader.setVisibility(View.VISIBLE);
        if (loginType.equals("4")) {
            is_stud_send = "1";
        } else {
            is_stud_send = "0";
        }
        String sharedMD5 = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);
        // Re-read here, so a caption typed before confirming an attachment goes with it.
        message = msgTxt.getText().toString().trim();
        if (is_group.equals("1")) {
            // Each list prints as "[a, b]". Stripping spaces and brackets yields "a,b"; for
            // example, fileName ["photo", "notes"] becomes "photo,notes". Spaces inside a value
            // are removed too.
            request = new SendMessageRequest(sharedMD5, UserID, UserID, "", message, fileBase65.toString().replace(" ", "").replace("[", "").replace("]", ""),
                    fileExtensions.toString().replace(" ", "").replace("[", "").replace("]", ""), is_stud_send,
                    type, fileName.toString().replace(" ", "").replace("[", "").replace("]", ""), "1", groupId);
        } else {
            request = new SendMessageRequest(sharedMD5, UserID, UserID, to_login_id, message, fileBase65.toString().replace(" ", "").replace("[", "").replace("]", ""),
                    fileExtensions.toString().replace(" ", "").replace("[", "").replace("]", ""), is_stud_send,
                    type, fileName.toString().replace(" ", "").replace("[", "").replace("]", ""), "0", "");
        }

        // Every outcome clears the three lists, so the next send starts with no attachments. Only
        // success also empties the text box and reloads the messages.
        MyFunctions.getApi(ChatActivity.this).SendMessage(request).enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                Loader.setVisibility(View.GONE);
                SendMessageResponse messageResponse = response.body();
                if (messageResponse != null && messageResponse.isSuccess()) {
                    fileExtensions.clear();
                    fileBase65.clear();
                    fileName.clear();
                    send.setEnabled(true);
                    Toast.makeText(ChatActivity.this,
                            messageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    msgTxt.setText("");
                    getAllMessages("", "0");
                } else {
                    fileExtensions.clear();
                    fileBase65.clear();
                    fileName.clear();
                    send.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                fileExtensions.clear();
                fileBase65.clear();
                fileName.clear();
                Loader.setVisibility(View.GONE);
                send.setEnabled(true);
            }
        });
    }

    /**
     * Fetches the conversation and rebuilds the list. last_id is sent with the request and every
     * caller here passes an empty one. The mode argument is not used in building the request.
     */
    public void getAllMessages(String last_id, String mode) {
        String sharedMD5 = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);

        if (is_group.equals("1")) {
            userChatlistRequest = new UserChatlistRequest(sharedMD5,
                    UserID, "", last_id, "1", groupId);
        } else {
            userChatlistRequest = new UserChatlistRequest(sharedMD5,
                    UserID, to_login_id, last_id, "0", "");
        }

        MyFunctions.getApi(ChatActivity.this).getChatList(userChatlistRequest).enqueue(new Callback<UserChatlistResponse>() {
            @Override
            public void onResponse(Call<UserChatlistResponse> call, Response<UserChatlistResponse> response) {
                UserChatlistResponse chatResponce = response.body();
                if (chatResponce != null && chatResponce.isSuccess()) {
                    // A new list, rather than the old one cleared, so the receiver always compares
                    // against the latest server count. A failed or unsuccessful reply leaves the
                    // old data and list in place.
                    chatData = new ArrayList<>();
                    chatData.addAll(chatResponce.getParameters());

                    setAdapter(chatResponce.getParameters());

                }
            }

            @Override
            public void onFailure(Call<UserChatlistResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Rebuilds the manager with the saved chooserType and filePath so submit can finish a pending
     * camera or gallery result.
     */
    private void reinitializeImageChooser() {
        imageChooserManager = new ImageChooserManager(this,
                chooserType, true);
        imageChooserManager.setImageChooserListener(ChatActivity.this);
        imageChooserManager.reinitialize(filePath);
    }

    /**
     * Posts its work to the UI thread because it builds dialogs and changes the attachment lists
     * that the send path reads.
     */
    @Override
    public void onImageChosen(final ChosenImage chosenImage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("ICA", "Chosen Image: O - " + chosenImage.getFilePathOriginal());
                Log.i("ICA", "Chosen Image: T - " + chosenImage.getFileThumbnail());
                Log.i("ICA", "Chosen Image: Ts - " + chosenImage.getFileThumbnailSmall());
                // Decodes the full original file. If decoding gives null, nothing is queued and no
                // dialog appears.
                Bitmap bitmap = BitmapFactory.decodeFile(chosenImage.getFilePathOriginal());
                if (bitmap != null) {
                    String image = MyFunctions.convertImageToString(bitmap);
                    Log.d("run", image);
                    Log.d("run", chosenImage.getExtension());
                    String extension = chosenImage.getExtension();
                    // Takes the base name the same way as the other attachment paths; for
                    // "IMG_12.jpg" that is "IMG_12".
                    fileDirectory = new File(chosenImage.getFilePathOriginal()).getName();
                    if (fileDirectory.indexOf(".") > 0) {
                        file_name = fileDirectory.substring(0, fileDirectory.lastIndexOf("."));
                    }
                    fileName.add(file_name);
                    fileExtensions.add(extension);
                    fileList.add(fileDirectory);
                    fileBase65.add(image);
                    Log.d("newmessageFilePath", fileUploadPath);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
                    builder.setTitle("Add Image");
                    builder.setMessage("Are you sure want to send this Image ?");
                    // "yes" sends the queued image as FILE; "no" clears the three lists so the
                    // image is not sent with a later message.
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            type = "FILE";
                            SendMessage(type);
                        }
                    });
                    builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fileExtensions.clear();
                            fileBase65.clear();
                            fileName.clear();

                        }
                    });
                    builder.show();

                }
            }
        });
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }

    /**
     * Handles the answer to requestPermission. Index 0 is external-storage write and index 1 is
     * audio recording, matching the order requested there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(ChatActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ChatActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker or camera leaves the lists unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case FILE_SELECT_CODE:
                    // If PathUtilz throws, file stays null. The length call below then throws into
                    // the outer catch, which shows "Select Some other file".
                    if (data.getData() != null) {
                        File file = null;
                        try {
                            // Get the file path from the URI
                            file = PathUtilz.getPathFromUri(ChatActivity.this, data.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            long length = file.length();
                            // Files longer than 7340035 bytes are refused with a toast and nothing
                            // is queued.
                            if (length > 7340035) {
                                Toast.makeText(this, "Please select the file less than 5 mb",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // Extension from the last dot of the full path, including the dot;
                                // "/x/report.pdf" gives ".pdf", stored later as "pdf". A path with
                                // no dot makes substring(-1) throw into the catch.
                                String extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));

                                fileUploadPath = MyFunctions.getStringFile(file);
                                fileDirectory = file.getName();
                                if (fileDirectory.indexOf(".") > 0) {
                                    file_name = fileDirectory.substring(0, fileDirectory.lastIndexOf("."));
                                }
                                fileName.add(file_name);
                                fileExtensions.add(extension.replace(".", ""));
                                Log.d("onActivityResult", fileDirectory);
                                Log.d("onActivityResult", fileName.toString());
                                Log.d("onActivityResult", fileExtensions.toString());
                                fileBase65.add(fileUploadPath);
                                AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
                                builder.setTitle("Add File");
                                builder.setMessage("Are you sure want to send this file ?");
                                // Confirming sends as FILE; refusing empties the lists.
                                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        type = "FILE";
                                        SendMessage(type);
                                    }
                                });
                                builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        fileExtensions.clear();
                                        fileBase65.clear();
                                        fileName.clear();

                                    }
                                });
                                builder.show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(this, "Select Some other file",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Image results go to the manager. Its submit leads to onImageChosen, or to
                // onError, which does nothing.
                case ChooserType.REQUEST_PICK_PICTURE:
                case ChooserType.REQUEST_CAPTURE_PICTURE:
                    if (imageChooserManager == null) {
                        reinitializeImageChooser();
                    }
                    imageChooserManager.submit(requestCode, data);
                    break;
            }
        }
    }

    /**
     * Deletes one message by id. On success it reloads the list; otherwise it shows the server's
     * message, or the HTTP status message when there is no body.
     */
    public void deleteMessage(String messageId) {
        String sharedMD5 = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);
        DeleteChatRequest deleteRequest = new DeleteChatRequest(sharedMD5, UserID, messageId);
        MyFunctions.getApi(ChatActivity.this)
                .DeleteChat(deleteRequest).enqueue(new Callback<DeleteChatResponse>() {
            @Override
            public void onResponse(Call<DeleteChatResponse> call, Response<DeleteChatResponse> response) {
                DeleteChatResponse deleteChatResponse = response.body();
                if (deleteChatResponse != null && deleteChatResponse.isSuccess()) {
                    getAllMessages("", "0");
                } else {
                    Toast.makeText(ChatActivity.this, deleteChatResponse != null ? deleteChatResponse.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteChatResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Saves the bitmap as a timestamped PNG in the app's external pictures folder and returns a
     * URI for it, or null if an IOException is thrown before the URI is built. PNG is lossless, so
     * the quality value 90 has no effect.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri imageUri = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "thumbnail_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            imageUri = Uri.fromFile(file);
            // From Android N on, a content URI from FileProvider is returned instead of the file
            // URI. Its authority is the package name plus ".fileprovider", which the manifest must
            // declare.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".fileprovider", file);

            }
            Log.d("getLocalBitmapUri", imageUri.getPath());
        } catch (IOException e) {
            Log.d("getLocalBitmapUri", e.getMessage());
            e.printStackTrace();
        }
        return imageUri;
    }

    /**
     * MediaRecorder needs this order: audio source, then output format, then encoder and output
     * file, all before prepare. The result is AAC audio in a 3GPP container, saved at
     * AudioSavePathInDevice.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Builds a string of the given length, each character drawn at random from the 16-letter
     * alphabet. A length of 5 gives 16^5 = 1,048,576 possible names; a length of 0 gives an empty
     * string.
     */
    public String CreateRandomAudioFileName(int length) {
        StringBuilder stringBuilder = new StringBuilder(length);
        int i = 0;
        while (i < length) {
            stringBuilder.append(RandomAudioFileName.charAt(random.nextInt(RandomAudioFileName.length())));

            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a new layout manager and NewChatMsgAdapter on every load. With reverse layout, item 0
     * of the list is drawn at the bottom and the list fills upward.
     */
    public void setAdapter(List<UserChatlistResponse.ParametersBean> parameterss) {
        layoutManager = new LinearLayoutManager(this);
        recyChatMsgList.setLayoutManager(layoutManager);
        layoutManager.setReverseLayout(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        NewChatMsgAdapter msgAdapter = new NewChatMsgAdapter(this, parameterss, UserID);
        recyChatMsgList.setAdapter(msgAdapter);
    }


}

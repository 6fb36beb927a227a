/*
 * Shows the image named by the "uri" Intent extra, forwards undo and redo taps to the drawing
 * view, and on the download tap opens EditActivity. onCreate reads the assignment-related extras
 * into fields, decodes the image into bitmapImage and loads it into the image view with Picasso,
 * then wires three click listeners. The download path runs takeScreenshot, then shareScreenshot,
 * which passes the same uri string and ids on as extras. onTouch keeps the touch-down point in
 * fields between events so that the up event can draw a straight line.
 */
package com.normenia.SubjectiveTestScreens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.OnlineClassVideos.EditActivity;
import com.normenia.OnlineClassVideos.EditScreen.Screenshot;
import com.normenia.custom.DrawingView;
import com.normenia.global.BaseActivity;
import com.normenia.global.TouchImageView;
import com.davinder.futuristicschools.R;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditImageActivity extends BaseActivity implements View.OnTouchListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image)
    TouchImageView image;
    @BindView(R.id.img_download)
    TextView img_download;
    @BindView(R.id.CaptureLL)
    LinearLayout CaptureLL;
    Bitmap Drawbitmap;
    Paint paint;
    Bitmap bitmapImage;
    Canvas canvas;
    Uri mSaveImageUri;
    // start and end points of the line drawn in onTouch
    float downX = 0;
    float downY = 0;
    float upX = 0;
    float upY = 0;
    String bitmap ="";
    Uri uri;
    String URI ;
    String UserID,loginType;
    byte[] byteArray;
    String docUrl,student_id,assignment_id,attach_id,ans_id,delete_type;
    @BindView(R.id.DrawingImage)
    DrawingView DrawingImage;
    @BindView(R.id.imgUndo)
    ImageView imgUndo;

    @BindView(R.id.imgRedo)
    ImageView imgRedo;
    @Override
    protected void onCreate(Bundle saveInstance){
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_edit_image);
        ButterKnife.bind(this);
        // In the shown code these extras are only passed on, unchanged, to EditActivity, so a
        // missing one simply travels on as null.
        student_id = getIntent().getStringExtra("student_id");
        assignment_id = getIntent().getStringExtra("assignment_id");
        attach_id = getIntent().getStringExtra("attach_id");
        ans_id = getIntent().getStringExtra("ans_id");
        delete_type = getIntent().getStringExtra("delete_type");
        URI = getIntent().getStringExtra("uri");
        // The launching Intent must supply the "uri" extra, because every later step of onCreate
        // depends on this parsed Uri.
        uri =  Uri.parse(URI);
        Log.d("onCreate", uri.getPath());

        try {
            // Decoding comes before the Picasso load, so an IOException here skips the load as
            // well and leaves bitmapImage null; the user sees only a short toast.
            bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            Picasso.with(this).load(uri).into(image);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "failed", Toast.LENGTH_SHORT).show();
        }
        img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot();
            }
        });

        imgUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DrawingImage.onClickUndo();

            }
        });

//        REDO Functionality
        imgRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DrawingImage.onClickRedo();

            }
        });

    }
    //this method takes the screenshot that we want to upload
    private void takeScreenshot() {
        // A null capture ends the flow with a toast; otherwise the bitmap goes on to
        // shareScreenshot.
        Bitmap bitmap = Screenshot.takescreenshotOfRootView(image);
        if(bitmap != null){
            shareScreenshot(bitmap);
        }else{
            Toast.makeText(this, "failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes bmp as a PNG with a timestamped name under the app's external Pictures directory. PNG
     * is lossless, so the quality value of 90 has no effect. Returns null if the write throws an
     * IOException.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        File file = null;
        Uri bmpUri = null;
        try {
            file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "profile_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            bmpUri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bmpUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
            }
            Log.d("getLocalBitmapUri", bmpUri.getPath());

        } catch (IOException e) {
            Log.d("getLocalBitmapUri", e.getMessage());
            e.printStackTrace();
        }
        return bmpUri;
    }


    /**
     * The next screen receives the original uri string rather than the captured bitmap; the
     * "bitmap" extra carries the fixed marker "image".
     */
    private void shareScreenshot(Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            startActivity(new Intent(this,EditActivity.class).putExtra("uri", URI).putExtra("assignment_id", assignment_id).putExtra("student_id", student_id)
                    .putExtra("attach_id", attach_id).putExtra("bitmap", "image").putExtra("delete_type", delete_type).putExtra("ans_id", ans_id));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("shareScreenshot", e.getLocalizedMessage());
        }

    }
    /**
     * Renders v into a new ARGB_8888 bitmap of its current size. It paints the view's background
     * first, or white when there is none, so transparent areas come out opaque. A width or height
     * of zero makes createBitmap throw, so call it only after layout.
     */
    private Bitmap getBitmapImage(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(),v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(getResources().getColor(R.color.white));
        v.draw(canvas);
        return returnedBitmap;
    }
    // draws a straight line from the touch-down point to the touch-up point
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = motionEvent.getX();
                upY = motionEvent.getY();

                // Relies on the canvas and paint fields being set before the first up event;
                // invalidate asks the image view to redraw.
                canvas.drawLine(downX, downY, upX, upY, paint);
                image.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        // Returning true for every action, including ACTION_DOWN, is what keeps the later up
        // events coming to this listener.
        return true;
    }
}

/*
 * Lets a person pick one picture, shows it, and posts it with an optional description to the
 * backend's upload_image form. onCreate wires the preview tap and the send button, and opens the
 * picker at once when the starting intent carries optionSend "sendimage". onActivityResult reads
 * the chosen picture, keeps it as a Base64 string in base64_file and shows it, and the send button
 * starts PostUploadImage only once that string exists. PostUploadImage builds its form when it is
 * constructed, sends it on a background thread, and then on the main thread either finishes the
 * activity or shows the error dialog.
 */
package com.Beltatix.ShivajiMaharajWallpaper;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.Beltatix.ShivajiMaharajWallpaper.ProgressLoading.ViewDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Image post: the user picks a picture with the system's picker, may type a description, and the
 * picture is posted in Base64 to upload_image. The screen closes once the backend says ok.
 */
public class UploadImage extends AppCompatActivity {

    /**
     * Request code that ties the chooser's result back to onActivityResult; results carrying any
     * other code are ignored.
     */
    private static final int PICK_IMAGE = 1;

    ImageView upload_preview;
    EditText upload_desc;
    Button send_image;
    ViewDialog viewDialog;
    String base64_file, desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_image);
        upload_preview = findViewById(R.id.upload_preview);
        upload_desc = findViewById(R.id.upload_desc);
        send_image = findViewById(R.id.send_image);
        viewDialog = new ViewDialog(this);

        upload_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });
        send_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on send before a picture has been read does nothing and shows no message.
                if (base64_file != null) {
                    // desc must be set before the task is constructed on the next line, because
                    // the task's field initializers build the form from these fields.
                    desc = upload_desc.getText().toString().trim();
                    viewDialog.showDialog();
                    new PostUploadImage().execute("");
                }
            }
        });

        // The caller sets this extra when the person chose to send an image, so the screen goes
        // straight to the picker.
        if ("sendimage".equals(getIntent().getStringExtra("optionSend"))) {
            pickImage();
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chooser wraps the ACTION_GET_CONTENT intent, so the result comes back under
        // PICK_IMAGE with the picked content Uri in getData.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri leaves any earlier picture and base64_file as
        // they were.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream input = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Copies the stream in 8 KiB chunks until read returns -1, so the whole file ends up
            // in memory; for example, a 100 KiB picture takes 13 reads that return data and a last
            // one that returns -1.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            byte[] picture = bytes.toByteArray();
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the form
            // value.
            base64_file = Base64.encodeToString(picture, Base64.NO_WRAP);
            // decodeByteArray returns null for bytes it cannot decode, which leaves the preview
            // empty; base64_file is set either way.
            upload_preview.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        } catch (IOException e) {
            Log.e("img_get_status", "pick " + e.getMessage());
            showMessage();
        }
    }

    private void showMessage() {
        new AlertDialog.Builder(this).setMessage(getString(R.string.somethingwrong))
                .setPositiveButton("Ok", null).show();
    }

    /**
     * The field initializers run on the main thread when the task is created, so the form holds
     * base64_file and desc as they were at the click; only the network call runs in
     * doInBackground.
     */
    private class PostUploadImage extends AsyncTask<String, Void, String> {
        String result;
        OkHttpClient client = new OkHttpClient();
        PreferanceClass UserData = PreferanceClass.getInstance(UploadImage.this);

        // The post id is made as Upload_Status makes it: personId before "@", "-", epoch seconds.
        RequestBody formBody = new FormBody.Builder()
                .add("post_id", UserData.getData("personId").split("@")[0] + "-"
                        + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                .add("base64_file", base64_file)
                .add("personPhoto", UserData.getData("personPhoto"))
                .add("personGivenName", UserData.getData("personGivenName"))
                .add("token_fcm", UserData.getData("token_fcm"))
                .add("desc", desc)
                .add("imgFiles", "i")
                .build();

        /**
         * The address is MainActivity.LinkURL, the backend's base address, with upload_image
         * appended.
         */
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL + "upload_image")
                .post(formBody)
                .build();

        @Override
        protected String doInBackground(String... params) {
            try {
                Response response = client.newCall(request).execute();
                // The reply is kept in the result field for onPostExecute; the method's own return
                // value is always null and is not used.
                result = response.body().string();
            } catch (IOException ex) {
                // On a network failure result stays null, so the parse in onPostExecute throws and
                // the error dialog is shown.
                Log.i("img_get_status", "312 " + ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            // The spinner is hidden before the reply is checked, so it closes on success and on
            // failure alike.
            viewDialog.hideDialog();
            try {
                String message = new JSONObject(result).getJSONObject("success").getString("message");
                // The backend's message is compared ignoring case, so "OK" and "Ok" also count as
                // success.
                if (message.toLowerCase().equals("ok")) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                Log.e("img_get_status", "upload " + e.getMessage());
            }
            // Reached for any reply other than ok, for a reply that is not the expected JSON, and
            // for a failed call.
            showMessage();
        }
    }
}

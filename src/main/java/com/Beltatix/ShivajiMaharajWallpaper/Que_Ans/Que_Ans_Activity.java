/*
 * Runs a single multiple-choice question delivered through intent extras and keeps the user's
 * running score on a server. onCreate starts Postgetscore to fetch the stored score, fills the
 * question and four answers, and gives each answer a tap handler. A tap compares its position with
 * correctAns, adjusts the points on offer in tempCtr, and starts PostMethod to upload userscore,
 * with alertPopUp showing the points earned on a correct answer. Both tasks post form data to
 * MainActivity.LinkURL plus an endpoint name and parse a JSON reply holding a success object with
 * message and data.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Que_Ans;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.R;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Que_Ans_Activity extends Activity {

    TextView question, ans1, ans2, ans3, ans4,idscore;
    String questionS, ans1S, ans2S, ans3S, ans4S;
    /**
     * One-based position of the right answer, matched against 1 to 4 by the four handlers; it
     * becomes 0 when no extras arrive, so then no tap counts as correct.
     */
    int  correctAns = 1;
    /**
     * Points a correct answer would still earn: it starts at 10, falls to 5, 2 and 0 with wrong
     * taps, and becomes 0 once earned.
     */
    public int tempCtr = 10;
    /**
     * Kept as a string because it is sent as a form field and shown in idscore. The value "10" is
     * used until Postgetscore replaces it with the stored score, so a tap made before that reply
     * arrives starts from 10.
     */
    String userscore = "10",personEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.que_ans);

        question = findViewById(R.id.question);
        ans1 = findViewById(R.id.ans1);
        ans2 = findViewById(R.id.ans2);
        ans3 = findViewById(R.id.ans3);
        ans4 = findViewById(R.id.ans4);
        idscore = findViewById(R.id.idscore);

        // personEmail is read once here and sent by both tasks to say whose score is read and
        // written.
        personEmail = MainActivity.UserDataPreferance.getData("personEmail");
        Log.e("FCM_TEST", " Question 108  " + personEmail);

        // Runs in the background; the fetched score reaches userscore and idscore only later, in
        // onPostExecute on the main thread.
        new Postgetscore().execute("");

        Bundle extras = getIntent().getExtras();

        // Without extras, the question and answer views keep their layout text and every tap takes
        // the wrong-answer branch.
        if (extras == null) {
            ans1S = null;
            ans2S = null;
            ans3S = null;
            ans4S = null;
            correctAns = 0;
        } else {
            ans1S = extras.getString("ans1");
            ans1.setText(ans1S);

            ans2S = extras.getString("ans2");
            ans2.setText(ans2S);

            ans3S = extras.getString("ans3");
            ans3.setText(ans3S);

            ans4S = extras.getString("ans4");
            ans4.setText(ans4S);

            questionS = extras.getString("Question");
            question.setText(questionS);


            // corrAns must be present and numeric; whitespace is trimmed, so "3 " gives 3 and only
            // ans3 counts as correct.
            String trimOld = extras.getString("corrAns").trim();
            Log.e("FCM_TEST", " 60     NEW   " + trimOld);
            correctAns = Integer.parseInt(trimOld);
            Log.e("FCM_TEST", " 60     NEW   " + correctAns);
        }


        ans1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after one wrong tap tempCtr is 5, so the popup shows 5 and a stored
                // score of 40 becomes 45, after which tempCtr drops to 0.
                if (correctAns == 1) {
                    ans1.setBackgroundResource(R.drawable.tpbordy);
                    ans1.setTextColor(Color.parseColor("#FFFFFF"));
                    Log.e("img_get_status"," userscore "+userscore);
                    // The popup is shown before tempCtr is zeroed, because it reads tempCtr to
                    // pick its image and text.
                    alertPopUp();

                    // The points are added once; another tap on the answer adds none.
                    userscore = String.valueOf(Integer.parseInt(userscore) + tempCtr);
                    tempCtr = 0;
                    idscore.setText(userscore);

                    // PostMethod builds its form in its field initializers when it is constructed,
                    // so userscore must be updated before this line for the new total to be sent.
                    new PostMethod().execute("");
                } else {
                    // Each wrong answer lowers the points step by step: 10, 5, 2, 0.
                    if (tempCtr == 10) {
                        Log.e("img_get_status", " else ");
                        tempCtr = 5;
                    } else if (tempCtr == 5) {
                        Log.e("img_get_status", " else 5");
                        tempCtr = 2;
                    } else if (tempCtr == 2) {
                        Log.e("img_get_status", " else 2");
                        tempCtr = 0;
                    }
                    Log.e("img_get_status", " else " + userscore);
                    ans1.setBackgroundResource(R.drawable.tpbored);
                    ans1.setTextColor(Color.parseColor("#FFFFFF"));

                    Log.e("img_get_status", "95");
                    // A wrong tap also uploads userscore, which it leaves unchanged.
                    new PostMethod().execute("");
                }


            }
        });

        ans2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same scoring as the ans1 handler, with 2 as the correct position; the ans3 and
                // ans4 handlers follow with 3 and 4.
                if (correctAns == 2) {
                    ans2.setBackgroundResource(R.drawable.tpbordy);
                    ans2.setTextColor(Color.parseColor("#FFFFFF"));

                    alertPopUp();
                    userscore = String.valueOf(Integer.parseInt(userscore) + tempCtr);
                    tempCtr = 0;
                    idscore.setText(userscore);

                    new PostMethod().execute("");
                } else {
                    if (tempCtr == 10) {
                        tempCtr = 5;
                    } else if (tempCtr == 5) {
                        tempCtr = 2;
                    } else if (tempCtr == 2) {
                        tempCtr = 0;
                    }

                    ans2.setBackgroundResource(R.drawable.tpbored);
                    ans2.setTextColor(Color.parseColor("#FFFFFF"));

                    new PostMethod().execute("");
                }


            }
        });

        ans3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (correctAns == 3) {
                    ans3.setBackgroundResource(R.drawable.tpbordy);
                    ans3.setTextColor(Color.parseColor("#FFFFFF"));

                    alertPopUp();
                    userscore = String.valueOf(Integer.parseInt(userscore) + tempCtr);
                    tempCtr = 0;
                    idscore.setText(userscore);
                    new PostMethod().execute("");
                } else {
                    if (tempCtr == 10) {
                        tempCtr = 5;
                    } else if (tempCtr == 5) {
                        tempCtr = 2;
                    } else if (tempCtr == 2) {
                        tempCtr = 0;
                    }

                    ans3.setBackgroundResource(R.drawable.tpbored);
                    ans3.setTextColor(Color.parseColor("#FFFFFF"));

                    new PostMethod().execute("");
                }


            }
        });

        ans4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (correctAns == 4) {
                    ans4.setBackgroundResource(R.drawable.tpbordy);
                    ans4.setTextColor(Color.parseColor("#FFFFFF"));

                    alertPopUp();

                    userscore = String.valueOf(Integer.parseInt(userscore) + tempCtr);
                    tempCtr = 0;
                    idscore.setText(userscore);
                    new PostMethod().execute("");
                } else {
                    if (tempCtr == 10) {
                        tempCtr = 5;
                    } else if (tempCtr == 5) {
                        tempCtr = 2;
                    } else if (tempCtr == 2) {
                        tempCtr = 0;
                    }

                    ans4.setBackgroundResource(R.drawable.tpbored);
                    ans4.setTextColor(Color.parseColor("#FFFFFF"));
                    new PostMethod().execute("");
                }

            }
        });


    }

    /**
     * Builds a non-cancelable dialog from prompt_score showing tempCtr as text, with an image
     * chosen from it: 10 gives three, 5 gives two and 2 gives one. Any other value, such as 0
     * after three wrong taps, keeps the initial three image. The ok button only closes the dialog.
     */
    private void alertPopUp() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogview = inflater.inflate(R.layout.prompt_score,
                null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(dialogview);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.three);

        if (tempCtr == 10) {
            Log.e("img_get_status", " tempCtr 10 " + tempCtr);
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.three);
        } else if (tempCtr == 5) {
            Log.e("img_get_status", " tempCtr 5 " + tempCtr);
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.two);
        } else if (tempCtr == 2) {
            Log.e("img_get_status", " tempCtr 2 " + tempCtr);
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.one);

        }
        ImageView img = dialogview.findViewById(R.id.image);
        img.setImageBitmap(bitmap);

        TextView source_tx = dialogview.findViewById(R.id.source_tx);
        Log.e("img_get_status", " tempCtr ip " + tempCtr);

        source_tx.setText(tempCtr + "");

        alertDialog.setCancelable(false).setNegativeButton("ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();

    }



    /**
     * Sends the current userscore and personEmail to update_score. The request is built when the
     * task object is created on the main thread, the network call runs in doInBackground, and the
     * reply is parsed back on the main thread.
     */
    private class PostMethod extends AsyncTask<String, Void, String> {
        OkHttpClient client = new OkHttpClient();

        String result;
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("userscore", userscore)
                .add("personEmail", personEmail);

        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder().url(MainActivity.LinkURL + "update_score")
                .post(formBody).build();

        Response response;
        @Override
        protected String doInBackground(String... params) {
            Log.e("img_get_status", "161");
            try {
                response = client.newCall(request).execute();
                // If the call throws, result stays null, so the parse in onPostExecute fails into
                // a catch and the error toast is shown.
                result = response.body().string();
            } catch (IOException e) {
                Log.i("img_get_status", "312 " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                JSONObject rss = null;

                rss = new JSONObject(result);
                // The reply must be an object whose success object holds message and data; any
                // missing key throws JSONException, which shows the error toast.
                JSONObject jsonResponse = rss.getJSONObject("success");

                String msg = jsonResponse.getString("message");
                JSONArray jsonArray = jsonResponse.getJSONArray("data");

                // Each data entry must carry a url key, or JSONException is thrown and the error
                // toast shown; the values read are not kept.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    String url = jsonobject.getString("url");
                }

                msg.toLowerCase();
                Log.e("img_get_status", "ok ");

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(Que_Ans_Activity.this, R.string.somethingwrong, Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                Toast.makeText(Que_Ans_Activity.this, R.string.somethingwrong, Toast.LENGTH_SHORT).show();
            }



        }
    }

        /**
         * Fetches the stored score for personEmail from get_users_score and shows it in idscore,
         * building its request when constructed, like PostMethod.
         */
        private class Postgetscore extends AsyncTask<String, Void, String> {
            OkHttpClient client = new OkHttpClient();


            String result;
            FormBody.Builder formBuilder = new FormBody.Builder()
                    .add("personEmail", personEmail);

            RequestBody formBody = formBuilder.build();
            Request request = new Request.Builder().url(MainActivity.LinkURL + "get_users_score")
                    .post(formBody).build();

            Response response;
            @Override
            protected String doInBackground(String... params) {
                Log.e("img_get_status", "161");
                try {
                    response = client.newCall(request).execute();
                    // A failed call leaves result null, so onPostExecute falls into a catch, shows
                    // the toast and closes the activity.
                    result = response.body().string();
                    Log.e("img_get_status", result);
                } catch (IOException e) {
                    Log.i("img_get_status", "312 " + e.getMessage());
                    e.printStackTrace();
                }
                return null;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                try {
                    JSONObject rss = null;

                    rss = new JSONObject(result);
                    JSONObject jsonResponse = rss.getJSONObject("success");

                    String msg = jsonResponse.getString("message");
                    JSONArray jsonArray = jsonResponse.getJSONArray("data");

                    // If data holds several entries, the last user_score read wins; an empty array
                    // leaves userscore at its current value without an error.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        userscore = jsonobject.getString("user_score");
                        Log.e("img_get_status", "msg msg - " + userscore);

                        idscore.setText(userscore);
                    }

                    msg.toLowerCase();
                    Log.e("img_get_status", "ok ");

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Without the stored score an answer would overwrite it, so the quiz closes.
                    Toast.makeText(Que_Ans_Activity.this, R.string.somethingwrong, Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception ex) {
                    Toast.makeText(Que_Ans_Activity.this, R.string.somethingwrong, Toast.LENGTH_SHORT).show();
                    finish();
                }



            }

        }

}

/*
 * Logs a device into a Wi-Fi login portal from the credentials typed into two text fields, and can
 * log it out again. con checks the input and starts the connect task, which saves the input,
 * checks whether the internet is already reachable, posts the login form and reads any error text
 * from the reply. A login from the offline state loads an interstitial ad and starts exitThread,
 * and either the ad closing or the timer ends the process. discon runs the disconnect task, which
 * calls the logout endpoint and exits on success. The tasks share fields for state, and they touch
 * views only through runOnUiThread or their UI-thread callbacks.
 */
package python.pro.vitwificonnect;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MainActivity extends AppCompatActivity {


    TextView usernameField;
    TextView passwordField;
    String username = "";
    String password = "";
    /**
     * The credentials read at startup. Every attempt that does not end in a new login writes these
     * back to preferences, so only a successful login from the offline state keeps the newly typed
     * values stored.
     */
    String savedUsername = "";
    String savedPassword = "";
    /**
     * Set to 1 when the probe fetch throws IOException, meaning the internet could not be reached
     * before logging in. onPreExecute resets it to 0.
     */
    int offlineFlag = 0;
    int connected = 0;
    /**
     * adShown and connectFailed are read by exitThread after its delay to decide whether it should
     * end the process.
     */
    int adShown = 0;
    int connectFailed = 0;
    /**
     * Holds the text of the portal's error element, so the UI runnable can show what the
     * background thread read.
     */
    final String[] errorText = new String[1];
    SharedPreferences sp;
    private InterstitialAd interstitialAd;


    /**
     * Only the trimmed values are checked, so input such as "  " in either field counts as empty.
     * The connect task itself reads the untrimmed text from the fields.
     */
    public void con(View view) {
        final TextView textView = findViewById(R.id.textView);
        textView.setText("");
        EditText usernameEdit = findViewById(R.id.editText);
        EditText passwordEdit = findViewById(R.id.editText2);
        String usernameInput = usernameEdit.getText().toString().trim();
        String passwordInput = passwordEdit.getText().toString().trim();
        if(!usernameInput.equals("") && !passwordInput.equals("")) {
            textView.setText("Connecting...");
            (new connect()).execute();

        }
        else
            textView.setText("All Fields are Mandatory");
    }

    /**
     * Clears the status text and starts the logout task; no input is needed.
     */
    public void discon(View view){
        TextView textView = findViewById(R.id.textView);
        textView.setText("");
        (new disconnect()).execute();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The preference keys are "info" for the first-run note, and "us" and "pass" for the
        // credentials.
        sp = getSharedPreferences("python.pro.vitwificonnect",MODE_PRIVATE);
        String info = sp.getString("info","true");
        // The default "true" shows the note on the first launch only, because "false" is stored
        // right after.
        if(info.equals("true")){
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("Note");
            builder.setMessage("You have to disable your Mobile Data and Connect to VIT WIFI before use");
            builder.setPositiveButton("Okay",null);
            builder.show();
            sp.edit().putString("info","false").apply();
        }
        usernameField = findViewById(R.id.editText);
        passwordField = findViewById(R.id.editText2);
        username = sp.getString("us","");
        password = sp.getString("pass","");
        // These hold the same stored values as username and password, but only onCreate sets them,
        // so failed attempts roll back to the launch-time credentials.
        savedUsername = sp.getString("us","");
        savedPassword = sp.getString("pass","");
        usernameField.setText(username);
        passwordField.setText(password);

    }

    /**
     * Sends a GET to the logout endpoint. On success it shows a toast and ends the process; on any
     * exception it hides the progress views and asks the user to retry.
     */
    public class disconnect extends AsyncTask<Void, Void, Void>{
        @Override
        protected void onPreExecute() {
            findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
            findViewById(R.id.as).setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Jsoup.connect("http://phc.prontonetworks.com/cgi-bin/authlogout").get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.progressBar2).setVisibility(View.GONE);
                        findViewById(R.id.as).setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Disconnected!", Toast.LENGTH_SHORT).show();
                    }
                });
                // Keeps the background thread spinning for about 1000 ms before System.exit(0)
                // ends the process.
                long v = System.currentTimeMillis();
                while (System.currentTimeMillis() - v < 1000)
                    ;
                System.exit(0);
            }
            catch (Exception e) {
                e.toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final TextView textView = findViewById(R.id.textView);
                        findViewById(R.id.progressBar2).setVisibility(View.GONE);
                        findViewById(R.id.as).setVisibility(View.GONE);
                        textView.setText("Couldn't disconnect please try again");
                    }
                });
            }
            return null;
        }


    }


    // Exits the app after a delay if the ad did not show and no error occurred
    Thread exitThread = new Thread() {
        public void run() {
            try {
                // The 4000 ms count starts when ad loading begins. If the ad has been shown by
                // then, onAdClosed does the exit instead. If connectFailed is 1, nothing happens.
                sleep(4000);
                if (connectFailed == 0 && adShown == 0) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.progressBar2).setVisibility(View.GONE);
                            findViewById(R.id.as).setVisibility(View.GONE);
                            final TextView textView = findViewById(R.id.textView);
                            textView.setText("Connected");
                            Toast.makeText(getApplicationContext(), "Connected!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    long v = System.currentTimeMillis();
                    while (System.currentTimeMillis() - v < 1000)
                        ;
                    System.exit(0);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Runs one login attempt. onPreExecute runs on the UI thread before doInBackground, so
     * username and password hold the current field text when the request is built.
     */
    public class connect extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
            findViewById(R.id.as).setVisibility(View.VISIBLE);
            // The typed values are stored before the attempt. Each failure or already-connected
            // branch later overwrites them with the saved values.
            sp.edit().putString("us", usernameField.getText().toString()).apply();
            sp.edit().putString("pass", passwordField.getText().toString()).apply();
            username = usernameField.getText().toString();
            password = passwordField.getText().toString();
            offlineFlag = 0;
            connectFailed = 0;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                try {
                    // This fetch is only a reachability probe. If it succeeds, the device already
                    // had internet before logging in. Only IOException sets offlineFlag, and any
                    // other exception falls to the outer catch.
                    Jsoup.connect("https://www.google.com").get();
                }
                catch(IOException c){
                    offlineFlag=1;
                }

                // Posts the login form fields and parses the HTML reply. A network failure here
                // goes to the outer catch.
                Document doc = Jsoup.connect("http://phc.prontonetworks.com/cgi-bin/authlogin?URI=http://connectivitycheck.platform.hicloud.com/generate_204_843c6d55-4d2c-46f8-8484-5d029ccf1172")
                        .data("userId", username)
                        .data("password", password)
                        .data("serviceName", "ProntoAuthentication")
                        .data("Submit22", "Login")
                        .post();
                // Joins the text of all elements with class errorText10. An empty result means the
                // reply held no error message.
                errorText[0] = doc.getElementsByClass("errorText10").text();
                if(errorText[0].equals("")) {
                    // With offlineFlag 0 the internet was reachable before the login, so the
                    // status reports it as already connected and the stored credentials are rolled
                    // back.
                    if (offlineFlag == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final TextView textView = findViewById(R.id.textView);
                                findViewById(R.id.progressBar2).setVisibility(View.GONE);
                                findViewById(R.id.as).setVisibility(View.GONE);
                                textView.setText("You are already Connected");
                            }
                        });
                        sp.edit().putString("us", savedUsername).apply();
                        sp.edit().putString("pass", savedPassword).apply();
                    }
                    else if(offlineFlag == 1){
                        // Offline before the login and no error after it counts as a new login,
                        // which leads to the ad and exit sequence.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAd = new InterstitialAd(MainActivity.this);
                                interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                                // Wraps exitThread in a new Thread, which runs exitThread's run
                                // method on a fresh thread.
                                new Thread(exitThread).start();
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        // Showing the ad sets adShown, which stops exitThread from
                                        // exiting when its 4000 ms are up. If loading takes longer
                                        // than that, the process has already exited.
                                        if (interstitialAd.isLoaded()) {
                                            connected = 1;
                                            interstitialAd.show();
                                            adShown = 1;
                                            findViewById(R.id.progressBar2).setVisibility(View.GONE);
                                            findViewById(R.id.as).setVisibility(View.GONE);
                                            final TextView textView = findViewById(R.id.textView);
                                            textView.setText("Connected");
                                            Toast.makeText(getApplicationContext(), "Connected!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    @Override
                                    public void onAdClosed(){
                                        System.exit(0);
                                    }
                                });
                            }
                        });
                    }
                }
                else {
                    // Shows the portal's own error message and rolls back the stored credentials.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final TextView textView = findViewById(R.id.textView);
                            findViewById(R.id.progressBar2).setVisibility(View.GONE);
                            findViewById(R.id.as).setVisibility(View.GONE);
                            textView.setText(errorText[0]);
                            sp.edit().putString("us", savedUsername).apply();
                            sp.edit().putString("pass", savedPassword).apply();
                        }
                    });
                }

            } catch (Exception e) {
                // Covers the login POST and any other failure besides the probe's IOException.
                // Setting connectFailed on the UI thread tells exitThread not to exit.
                e.toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connectFailed = 1;
                        sp.edit().putString("us", savedUsername).apply();
                        sp.edit().putString("pass", savedPassword).apply();
                        findViewById(R.id.progressBar2).setVisibility(View.GONE);
                        findViewById(R.id.as).setVisibility(View.GONE);
                        final TextView textView = findViewById(R.id.textView);
                        textView.setText("Couldn't connect please try again");
                    }
                });
            }
            return null;
        }
    }
}

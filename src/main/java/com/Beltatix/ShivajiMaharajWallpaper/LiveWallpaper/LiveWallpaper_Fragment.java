/*
 * Shows the content_main layout, whose livewallpaper button asks the system to make this app's
 * wallpaper service the live wallpaper. SetWallpaper first tries the direct "change live
 * wallpaper" screen for that service, then the general live wallpaper chooser, then a
 * device-specific action. Each step runs only if the previous one throws
 * ActivityNotFoundException.
 */
package com.Beltatix.ShivajiMaharajWallpaper.LiveWallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.Beltatix.ShivajiMaharajWallpaper.wallpaperlist.DataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LiveWallpaper_Fragment extends Fragment {
    private static RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView recyclerView;
    private static ArrayList<DataModel> data;
    public static JSONArray newsFeedArray = null;

    String email;
    List<String> headline = new ArrayList<>();
    List<String> desc_list = new ArrayList<>();
    List<String> img_url = new ArrayList<>();
    /**
     * Request code passed with both system wallpaper screens.
     */
    private int REQUEST_SET_LIVE_WALLPAPER = 101;

    public static LiveWallpaper_Fragment newInstance() {
        return new LiveWallpaper_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.content_main,container,false);

        Log.i("Log_test","inside news array");

        final Button button = v.findViewById(R.id.livewallpaper);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("Log_test","inside news 64");

                SetWallpaper();
            }
        });

        return v;
    }

    public void SetWallpaper(){

        Log.i("Log_test","inside news 76");
        try
        {
            Log.i("Log_test","inside news 79");
            // The service is named by adding ".LiveWallpaper.MyWallpaperService" to the
            // application's package name, so the lookup only finds the service while that package
            // name equals the Java package that holds MyWallpaperService.
            ComponentName componentName = new ComponentName(getActivity().getPackageName(),
                    getActivity().getPackageName() + ".LiveWallpaper.MyWallpaperService");

            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
            startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER);
            Log.i("Log_test","inside news 92");

        }
        catch (ActivityNotFoundException e)
        {
            Log.i("Log_test","catch");
            Log.i("Log_test"," "+e.getMessage());
            try
            {
                // The chooser lists every installed live wallpaper, so the user must pick this
                // app's entry themselves.
                Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER);
            }
            catch (ActivityNotFoundException e1)
            {
                try
                {
                    // The last fallback; if it fails too, the exception is swallowed and the
                    // button click does nothing.
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e2)
                {

                }
            }
        }
    }
}

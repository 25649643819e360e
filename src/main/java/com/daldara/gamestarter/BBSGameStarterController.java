/*
 * Launches a game that a JSON string describes. It uses the package's launcher intent when the
 * package manager has one, and otherwise a view intent on the download URL. One lazily created
 * shared instance serves every caller.
 */
package com.daldara.gamestarter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动游戏: opens the installed game (android_name), else its download link
 * (game_android_download_url).
 */
public class BBSGameStarterController {
    private static BBSGameStarterController controller;

    public static BBSGameStarterController instance() {
        if (controller == null) {
            controller = new BBSGameStarterController();
        }
        return controller;
    }

    public void startGame(Activity activity, String gameJson) {
        try {
            JSONObject game = new JSONObject(gameJson);
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry. optString gives an empty name for a missing key.
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(game.optString("android_name"));
            if (launch == null) {
                launch = new Intent(Intent.ACTION_VIEW, Uri.parse(game.optString("game_android_download_url")));
            }
            activity.startActivity(launch);
        } catch (JSONException e) {
            // Malformed JSON, or no activity able to open the intent, is only logged and nothing
            // reaches the caller.
            Log.e("kxd", "startGame: " + e);
        } catch (ActivityNotFoundException e) {
            Log.e("kxd", "startGame: " + e);
        }
    }
}

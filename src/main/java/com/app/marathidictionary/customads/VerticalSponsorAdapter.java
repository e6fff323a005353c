/*
 * Works like SponsorAdapter, with the same binding, labelling, click and click-report logic. It
 * inflates custom_item_verticle_sponser_ad with its own title and description ids and keeps its
 * own static appId. FullScreenAdActivity builds it from the apps left after the header pick and
 * sets that appId. A row starts its app when the app is installed and enabled, otherwise views its
 * link, then posts the click to the ads server.
 */
package com.app.marathidictionary.customads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.marathidictionary.customads.adsmethod.AdSettingsResponce;
import com.app.marathidictionary.customads.adsmethod.CustomAdsClass;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.translate.dictionary.englishtomarathitranslator.R;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerticalSponsorAdapter extends RecyclerView.Adapter<VerticalSponsorAdapter.VerticalSponsorViewHolder> {
    private Context context;
    private List<AdSettingsResponce.CustomAdsAppListItem> appList;
    /**
     * Separate from SponsorAdapter.appId; sendAppClick reads it at click time, so it may be set
     * after the adapter is built.
     */
    public static String appId;

    /**
     * Package-private, so only classes in this package can construct it. The list is held by
     * reference, so later changes to it appear only after the adapter is notified.
     */
    VerticalSponsorAdapter(List<AdSettingsResponce.CustomAdsAppListItem> appList, Context context) {
        this.appList = appList;
        this.context = context;
    }


    // True when the package is installed and enabled.
    public static boolean isAppInstalled(Context context, String packageName) {
        // getApplicationInfo throws NameNotFoundException for an unknown package, which maps to
        // false; a disabled package also gives false through its enabled flag.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            installed = pm.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onBindViewHolder(@NonNull final VerticalSponsorAdapter.VerticalSponsorViewHolder holder, final int position) {
        holder.titleText.setText(appList.get(position).getAppName());
        holder.descriptionText.setText(appList.get(position).getAppDescription());
        holder.titleText.setSelected(true);
        holder.titleText.hasFocusable();
        holder.titleText.setSelected(true);
        String imageurl = ApiClient.baseUrl + appList.get(position).getAppIcon();
        Glide.with(context).load(imageurl).into(holder.imageView);
        // For example, type "Web" gives WEB and "android" gives ANDROID, then ANDROID_ENGAGAUGE if
        // the installed check passes; an exception in that check keeps the earlier label.
        if (appList.get(position).getApp_type().toLowerCase().equals("web")) {
            holder.installText.setText(CustomAdsClass.WEB);
        } else {
            holder.installText.setText(CustomAdsClass.ANDROID);
        }
        try {
            if (isAppInstalled(context, appList.get(position).getAppPackage())) {
                holder.installText.setText(CustomAdsClass.ANDROID_ENGAGAUGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.installText.getText().toString().equals(CustomAdsClass.ANDROID_ENGAGAUGE)) {
                    Intent appLaunchIntent = context.getPackageManager()
                            .getLaunchIntentForPackage(appList.get(position).getAppPackage());
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // entry, and the link view is used instead.
                    context.startActivity(appLaunchIntent != null ? appLaunchIntent : new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getAppLink())));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getAppLink()));
                    context.startActivity(intent);
                }

                // Reporting runs after navigation starts; its exceptions are printed and go no
                // further.
                try {
                    sendAppClick("" + appList.get(position).getAppId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public VerticalSponsorAdapter.VerticalSponsorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VerticalSponsorViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_item_verticle_sponser_ad, parent, false));
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    public class VerticalSponsorViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, descriptionText, installText;
        ImageView imageView;

        public VerticalSponsorViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.app_title);
            descriptionText = itemView.findViewById(R.id.app_description);
            imageView = itemView.findViewById(R.id.sponser_image);
            installText = itemView.findViewById(R.id.install_txt);
        }

    }

    /**
     * Creates a new Retrofit service and enqueues the request, so the method returns at once and
     * the reply arrives on a callback that only logs. For item id 7 and appId "3", the body is
     * {"app_id":"3","request_id":"7"}; a null appId leaves app_id out.
     */
    private void sendAppClick(String request_id) {

        JSONObject postparams = new JSONObject();

        try {
            postparams.put("app_id", appId);
            postparams.put("request_id", request_id);


            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postparams.toString());

            Call<JsonElement> call = ApiClient.createApiService().incrementAppClick(requestBody);
            AdLogger.logDebug("request", postparams.toString());
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    Log.d("response", "" + response.body());
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    Log.d("response", "" + t.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects all VerticalSponsorAdapter instances but not SponsorAdapter.
     */
    public static void setAppId(String appId) {
        VerticalSponsorAdapter.appId = appId;
    }
}

/*
 * Runs one fetch of a plugin's update config and, when the config asks for it, downloads the
 * plugin package. run() throttles each package through fetchStore.lastFetchTimes. It takes the
 * config from the plugin's stored response, or else by POSTing device details to a query endpoint.
 * It then either uninstalls the plugin, records its md5 and starts a download, or records "0". The
 * thread blocks on latch while a download runs, and the success and fail callbacks receive this
 * task. The package is removed from fetchStore.inFlight on every exit, so another task can be
 * started for it.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.volcengine.zeus.GlobalParam;
import com.volcengine.zeus.Zeus;
import com.volcengine.zeus.download.PluginDownloadBean;
import com.volcengine.zeus.log.ZeusLogger;
import com.volcengine.zeus.plugin.Plugin;
import com.volcengine.zeus.plugin.PluginManager;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Task object for downloading a specific plugin package.
 */
public final class PluginDownloadTask extends DownloadTask implements Runnable {

    public final PluginFetchStore fetchStore;
    public final String pluginPkg;
    /**
     * Has a count of one; run() waits on it after starting a download, so this task's thread stays
     * busy until something counts it down.
     */
    public final CountDownLatch latch;

    public PluginDownloadTask(PluginFetchStore fetchStore, String pluginPkg) {
        this.fetchStore = fetchStore;
        this.pluginPkg = pluginPkg;
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void run() {
        try {
            long now = System.currentTimeMillis();
            Long lastFetchAt = fetchStore.lastFetchTimes.get(pluginPkg);
            long last = (lastFetchAt == null ? 0L : lastFetchAt);
            // 300000 ms is five minutes. A package with no recorded time counts as last fetched at
            // 0, so its first run always passes this check.
            if (now - last < 300000L) {
                ZeusLogger.d("Zeus/download_zeus", "asyncFetchPlugins skip. Short interval. " + pluginPkg);
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(Zeus.getAppApplication())) {
                ZeusLogger.d("Zeus/download_zeus", "asyncFetchPlugins skip. Network off. " + pluginPkg);
                return;
            }

            Plugin plugin = Zeus.getPlugin(pluginPkg);
            JSONObject data;
            String logid = "";
            // A stored response replaces the network request; logid then stays empty in the logs.
            if (!TextUtils.isEmpty(plugin.response)) {
                data = new JSONObject(plugin.response);
            } else {
                String hostUrl = GlobalParam.getInstance().getHostUrl();
                if (TextUtils.isEmpty(hostUrl)) {
                    // Falls back to a built-in query endpoint when no host URL is configured.
                    hostUrl = "https://zeus-api.vemarsdev.com/zeus/client/v2/query";
                }
                JSONObject params = PluginJsonHelper.createParams(pluginPkg);

                PluginJsonHelper.put(params, "os_ver", Build.VERSION.SDK_INT);
                PluginJsonHelper.put(params, "app_pkg", Zeus.getAppApplication().getPackageName());
                PluginJsonHelper.put(params, "brand", Build.BRAND);
                PluginJsonHelper.put(params, "model", Build.MODEL);
                PluginJsonHelper.put(params, "host_abi", Zeus.getHostAbi());

                HttpResult result = NetworkUtils.getInstance().post(hostUrl, params.toString(), "application/json; charset=utf-8", pluginPkg);

                data = (JSONObject) result.data;
                logid = (String) result.logId;

                if (data == null) {
                    ZeusLogger.w("Zeus/download_zeus", "Request plugin failed! response is empty! pkg = " + pluginPkg + " logId = " + logid);
                    return;
                }
            }

            String errorMsg = data.optString("error_msg", "");
            // A missing error_no reads as -1, so only an explicit 0 counts as success.
            int errorNo = data.optInt("error_no", -1);

            if (errorNo != 0) {
                ZeusLogger.w("Zeus/download_zeus", "Request plugin failed! errorNo =[" + errorNo + "] errorMsg=[" + errorMsg + "] logId=[" + logid + "] pluginPkg=[" + pluginPkg + "]");
                return;
            }

            // Reached only after a successful reply, so failed or empty requests keep the old time
            // and can be retried without waiting five minutes.
            fetchStore.markFetched(pluginPkg);
            fetchStore.lastFetchTimes.put(pluginPkg, System.currentTimeMillis());

            ZeusLogger.i("Zeus/download_zeus", "response:" + data + " logId:" + logid);
            JSONObject jsonData = data.optJSONObject("data");

            if (jsonData != null) {
                PluginDownloadBean pluginDownloadBean = PluginJsonHelper.parseBean(jsonData);
                boolean isNeedProcess = true;
                // Uninstall and revert both remove the plugin and skip the download. isNeedProcess
                // stays false, so the else branch below also stores "0".
                if (pluginDownloadBean.isUnInstall() || pluginDownloadBean.isRevert()) {
                    isNeedProcess = false;
                    String action = pluginDownloadBean.isUnInstall() ? "unInstall" : "revert";
                    if (pluginDownloadBean.isUnInstall()) {
                        PluginManager.getInstance().tryOfflineInternalPlugin(pluginDownloadBean.mPackageName, pluginDownloadBean.mVersionCode);
                    }
                    ZeusLogger.d("pluginDownloadBean." + action);
                    Zeus.unInstallPlugin(pluginDownloadBean.mPackageName);
                }
                if (isNeedProcess) {
                    // The md5 is stored before the download is decided on or finished.
                    PluginConfigStore.getInstance().saveValue(pluginPkg, pluginDownloadBean.mMd5);
                    Plugin newPlugin = Zeus.getPlugin(pluginDownloadBean.mPackageName);
                    boolean isNeedDownload = true;
                    // An already installed version may veto the download
                    if (newPlugin != null && newPlugin.isVersionInstalled(pluginDownloadBean.mVersionCode) && OptimizedDirProvider.shouldIntercept(pluginDownloadBean.mPackageName, pluginDownloadBean.mVersionCode)) {
                        isNeedDownload = false;
                        ZeusLogger.w("Zeus/download_zeus", "interceptPluginDownload, packageName:" + pluginDownloadBean.mPackageName + " downloadVersionCode:" + pluginDownloadBean.mVersionCode);
                    }

                    if (isNeedDownload) {
                        plugin.setApiCompatVersion(pluginDownloadBean.mVersionCode, pluginDownloadBean.mApiVersionMin, pluginDownloadBean.mApiVersionMax);
                        PluginDownloader downloader = PluginDownloader.getInstance();
                        PluginDownloader.SuccessCallback successCallback = new PluginDownloader.SuccessCallback(downloader, pluginDownloadBean, this);
                        PluginDownloader.FailCallback failCallback = new PluginDownloader.FailCallback(downloader, pluginDownloadBean, this);
                        // The file is named package_md5.jar in the optimized directory, so package
                        // com.x with md5 ab12 becomes com.x_ab12.jar; the backup URL list is
                        // passed along.
                        downloader.downloadEngine.downloader(Zeus.getAppApplication(), pluginDownloadBean.mUrl, String.format("%s_%s.jar", pluginDownloadBean.mPackageName, pluginDownloadBean.mMd5), false, OptimizedDirProvider.getOptimizedDir(), 5, "mime_type_plugin", pluginDownloadBean.mBackupUrlList, successCallback, failCallback);
                        // An interrupt here throws InterruptedException, which the catch below
                        // logs like any other failure.
                        latch.await();
                    }
                } else {
                    PluginConfigStore.getInstance().saveValue(pluginPkg, "0");
                }
            } else {
                PluginConfigStore.getInstance().saveValue(pluginPkg, "0");
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON in the response or a failed cast, is logged
            // and ends the run; the finally block still runs.
            ZeusLogger.w("Zeus/download_zeus", "Request plugin config failed!!! " + pluginPkg, e);
        } finally {
            // Runs on every path, early returns included, so a package never stays marked in
            // flight after this task ends.
            fetchStore.inFlight.remove(pluginPkg);
        }
    }
}

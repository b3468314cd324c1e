package com.dortefen.moneybox.network.task;

import android.os.AsyncTask;

/**
 * 后台任务基类：doInBackground 在后台线程运行，onPreExecute 与 onPostExecute 在主线程运行
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}

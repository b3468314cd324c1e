package com.dortefen.moneybox.network.task;

/**
 * 与BaseAsyncTask相同的后台任务
 */
public abstract class BackgroundTask<Params, Progress, Result> extends BaseAsyncTask<Params, Progress, Result> {
}

/*
 * Counts calls to public API methods and periodically reports the totals. reportEvent maps an API
 * name to an event id and queues a ReportTask that increments that id in a CounterStore.
 * reportIfDue queues a ReportTask carrying the reporting event once a day has passed since the
 * last report. A ReportTask with an empty event reads all counts, stamps the report time, hands
 * them to StatsReporter and clears them when it returns true. The singleton's context and store
 * are set lazily by init, which reportEvent calls first.
 */
package cn.jpush.android.apistat;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.util.BackgroundTask;

import java.util.Map;

import obfuse.NPStringFog;

public class ApiStatistics {
	
	private Context context;
	private CounterStore statStore;
	
	private ApiStatistics(){}
	
	/**
	 * The instance is created when SingletonHolder is first loaded, giving one shared
	 * ApiStatistics per process.
	 */
	public static final ApiStatistics getInstance(){
		return SingletonHolder.getInstance();
	}
	
	public static class SingletonHolder {
		
		private static final ApiStatistics instance = new ApiStatistics();
		
		public static ApiStatistics getInstance() {
			return instance;
		}
	}
	
	public static CounterStore getStore(ApiStatistics apiStat){
		return apiStat.statStore;
	}
	
	public static Context getContext(ApiStatistics apiStat){
		return apiStat.context;
	}
	
	/**
	 * Sets the fields only while either is null, so later calls with another context keep the
	 * first application context and store.
	 */
	public void init(Context context){
		if(null == this.context || null == this.statStore){
			this.context = context.getApplicationContext();
			this.statStore = new CounterStore(this.context);
		}
	}
	
	public void reportEvent(Context context, String apiName){
		init(context);
		String event;
		if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else if (apiName.equals(NPStringFog.decode(""))) {
			event = NPStringFog.decode("");
		} else {
			event = NPStringFog.decode("");
		}
		
		// An empty event id stops here, so nothing is counted or queued.
		if(TextUtils.isEmpty(event)) return;
		
		String logTag = NPStringFog.decode("");
		String logMsg = NPStringFog.decode("") + event;
		Logger.d(logTag, logMsg);
		JCoreHelper.normalExecutor(this.context, null, new ReportTask(event));
	}
	
	/**
	 * Uses the context stored by init, so init must have run before this is called.
	 */
	public void reportIfDue(){
		long lastTime = Sp.get(context, Key.LastReportApiStatisticTime()).longValue();
		long currentTime = System.currentTimeMillis();
		// abs treats a clock moved backwards like elapsed time. A lastTime of 0 means never
		// reported, so it reports at once; otherwise it waits 86400000 ms, one day.
		long inv = Math.abs(currentTime - lastTime);
		//刚开始 lastTime == 0
		if(0 != lastTime && inv < 86400000L){
			String logTag = NPStringFog.decode("");
			String logMsg = NPStringFog.decode("") + lastTime + NPStringFog.decode("") + currentTime + NPStringFog.decode("") + inv;
			Logger.dd(logTag, logMsg);
		}else{
			JCoreHelper.normalExecutor(context, null, new ReportTask(NPStringFog.decode("")));
		}
	}
	
	
	public class ReportTask extends BackgroundTask{
		
		private String event;
		
		public ReportTask(String event) {
			super();
			this.event = event;
		}

		@Override
		public void run() {
			// A non-empty event makes this a counting task; an empty one makes it a report task.
			if(!TextUtils.isEmpty(event)){
				ApiStatistics.getStore(ApiStatistics.this).increment(event);
			}else{
				Map<String, Integer> apiStat = ApiStatistics.getStore(ApiStatistics.this).getAll();
				if(null != apiStat && apiStat.size() > 0){
					// The time is saved before sending, so a failed report still waits a day
					// before retrying, while the counts stay for the next attempt.
					Sp.set(ApiStatistics.getContext(ApiStatistics.this), Key.LastReportApiStatisticTime().set(System.currentTimeMillis()));
	                if(StatsReporter.report(ApiStatistics.getContext(ApiStatistics.this), apiStat)){
	                	ApiStatistics.getStore(ApiStatistics.this).clear();
	                }
				}
			}
		}
		
	}
}

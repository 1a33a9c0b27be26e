/*
 * Keeps per-event integer counters in one private SharedPreferences file, through a single editor
 * reused for every write.
 */
package cn.jpush.android.apistat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import obfuse.NPStringFog;

public class CounterStore {
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
    public CounterStore(Context context) {
        this.prefs = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }
    
    public Map<String, Integer> getAll() {
        Map<String, ?> all = this.prefs.getAll();
        // The cast is unchecked; it holds only while every value in the file was written as an
        // int.
        return (Map<String, Integer>)all;
    }
    
    @SuppressLint("CommitPrefEdits")
    public void increment(String eventId) {
        // A missing id starts at 0, so the first increment stores 1.
        int num = this.prefs.getInt(eventId, 0);
        this.editor.putInt(eventId, ++num);
        this.editor.apply();
    }
    
    public void clear() {
    	this.editor.clear();
    	this.editor.apply();
    }
}

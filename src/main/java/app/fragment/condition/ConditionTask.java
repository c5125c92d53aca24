/*
 * Runs execute once, under lock, after every condition string added through addConditions has been
 * reported through onConditionMet, unless block was called first. Conditions sit in a list, so a
 * string added twice must be met twice, and the finished flag keeps execute from running a second
 * time.
 */
package app.fragment.condition;

import android.util.Log;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class ConditionTask<ContextType> {

    public final List<String> conditions = new ArrayList<>();
    /**
     * createContext is called while this base class initializes, before any subclass constructor
     * body or subclass field initializer runs.
     */
    public final ContextType context = createContext();
    public final Object lock = new Object();
    public volatile boolean finished = false;
    public volatile boolean blocked = false;

    public abstract ContextType createContext();

    public abstract void execute(ContextType context);

    public void block() {
        synchronized (lock) {
            blocked = true;
        }
    }

    public void onConditionMet(String condition) {
        synchronized (lock) {

            conditions.remove(condition);
            if (conditions.isEmpty() && !finished && !blocked) {
            	Logger.log("ConditionTask","all condition matched", Log.INFO);
                execute(context);
                finished = true;
            }
        }
    }

    public void addConditions(String... conditions) {
        synchronized (lock) {
            for (String condition : conditions) {
            	Logger.log("ConditionTask","add task condition:"+condition, Log.INFO);
                this.conditions.add(condition);
            }
        }
    }
}

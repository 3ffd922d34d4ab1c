/*
 * Holds the rules that can intercept native events before normal dispatch. There is at most one
 * FiltRule per action, since adds reuse the rule already found for that action. Each rule collects
 * handles, event ranges and, for relaying, processors. filtEvent picks the first rule, in order of
 * creation, whose ranges contain the event and whose handles include the object handle. It then
 * either swallows the event (ACT_BLOCK) or passes it to the rule's processors (ACT_RELAY). A true
 * result tells the dispatcher the event was taken.
 */
package com.ixnezo.wukit.kits.clibevent;

import java.util.ArrayList;

public class ClibEventFilter {
    public static final int ACT_BLOCK = 0;
    public static final int ACT_RELAY = 1;

    private ArrayList<FiltRule> rules;

    /**
     * Handles and ranges are kept as separate lists, not as pairs, so a handle added with one
     * range also matches every other range in the same rule.
     */
    public class FiltRule {
        ArrayList<Integer> handles;
        ArrayList<ClibEventRange> eventRanges;
        /**
         * Stays null until the first processor is registered.
         */
        ArrayList<ClibEventApi> processors;

        int filtAction;

        public FiltRule(int action) {
            this.handles = new ArrayList<>();
            this.eventRanges = new ArrayList<>();
            this.filtAction = action;
        }

        /**
         * Returns false when no processor is registered, so a relay rule without processors lets
         * the event continue to normal dispatch. Each processor receives a fresh event id, so
         * ClibEventPump treats each relayed copy as a distinct event.
         */
        private boolean doRelay(int event, int objHandle, int err) {
            if (this.processors == null || this.processors.size() == 0) {
                return false;
            }

            // A copy: a processor may remove its own rule (and clear this one) while handling the event.
            for (ClibEventApi eachEventProc : new ArrayList<>(this.processors)) {
                eachEventProc.procEvent(event, objHandle, err, ClibEventDispachter.getInstance().generateEventId());
            }
            return true;
        }

        public void addHandle(int objHandle) {
            if (!findHandle(objHandle)) {
                this.handles.add(objHandle);
            }
        }

        public void addRange(int low, int high) {
            boolean findRange = false;
            for (ClibEventRange item : this.eventRanges) {
                if (item.isSameRange(low, high)) {
                    findRange = true;
                    break;
                }
            }

            if (!findRange) {
                ClibEventRange range = new ClibEventRange(low, high);
                this.eventRanges.add(range);
            }
        }

        /**
         * Leaves the lists null, so the rule cannot be used afterwards. Callers clear a rule only
         * after taking it out of the rule list, or while emptying the whole list.
         */
        public void clear() {
            this.handles.clear();
            this.handles = null;

            this.eventRanges.clear();
            this.eventRanges = null;

            if (this.processors != null) {
                this.processors.clear();
            }
            this.processors = null;
        }

        /**
         * @brief 看当前事件是否可以被过滤，true表示传递的event被处理，
         *        要么继续丢弃，要么被转发
         */
        public boolean filt(int event, int objHandle, int err) {
            switch (this.filtAction) {
                case ACT_BLOCK:
                    return true;
                case ACT_RELAY:
                    return doRelay(event, objHandle, err);
                // An unknown action takes nothing, so the event is dispatched normally.
                default:
                    break;
            }
            return false;
        }

        public boolean findHandle(int objHandle) {
            for (int item : this.handles) {
                if (objHandle == item) {
                    return true;
                }
            }
            return false;
        }

        public boolean findProcessor(ClibEventApi proc) {
            if (this.processors == null || this.processors.size() == 0) {
                return false;
            }

            for (ClibEventApi each : this.processors) {
                if (each.isSame(proc)) {
                    return true;
                }
            }
            return false;
        }


        public int getAction() {
            return this.filtAction;
        }

        public boolean isHit(int event, int objHandle) {
            boolean findRange = false;
            for (ClibEventRange rangeEvent : this.eventRanges) {
                if (rangeEvent.isInRange(event)) {
                    findRange = true;
                    break;
                }
            }
            boolean findHandle = findHandle(objHandle);
            // Both must match. For example, with handle 7 and range 1200 to 1299, event 1211 on
            // handle 7 hits, while the same event on handle 8 does not.
            return findRange && findHandle;
        }

        public boolean isProcessorEmpty() {
            return this.processors == null || this.processors.size() == 0;
        }

        /**
         * Compares only the action, in line with there being one rule per action.
         */
        public boolean isSameRule(FiltRule rule) {
            return this.filtAction == rule.filtAction;
        }

        public void registerProcessor(ClibEventApi proc) {
            if (this.processors == null) {
                this.processors = new ArrayList<>();
            }

            // Duplicates are detected by name via isSame.
            if (!findProcessor(proc)) {
                this.processors.add(proc);
            }
        }

        public void unRegisterProcessor(ClibEventApi proc) {
            if (this.processors == null) {
                return;
            }

            for (ClibEventApi each : this.processors) {
                // Matches by object identity, not by name as registration does, and removes only
                // the first match. Breaking right after removal keeps the loop from continuing
                // over the changed list.
                if (each == proc) {
                    this.processors.remove(each);
                    break;
                }
            }
        }
    }

    private FiltRule basicAdd(int action, int objHandle, int low, int high) {
        FiltRule findRule = findRule(action);
        if (findRule == null) {
            findRule = new FiltRule(action);
            // A new rule goes to the end, so earlier rules win in getRule when both hit.
            this.rules.add(findRule);
        }
        findRule.addHandle(objHandle);
        findRule.addRange(low, high);
        return findRule;
    }

    private FiltRule findRule(int action) {
        for (FiltRule rule : this.rules) {
            if (rule.getAction() == action) {
                return rule;
            }
        }
        return null;
    }

    private FiltRule getRule(int event, int objHandle) {
        for (FiltRule rule : this.rules) {
            if (rule.isHit(event, objHandle)) {
                return rule;
            }
        }
        return null;
    }

    public ClibEventFilter() {
        this.rules = new ArrayList<>();
    }


    public void addRule(int action, int objHandle, int low, int high) {
        basicAdd(action, objHandle, low, high);
    }

    public void addRule(int action, int objHandle, int low, int high, ClibEventApi relayer) {
        basicAdd(action, objHandle, low, high).registerProcessor(relayer);
    }

    public void clear() {
        for (FiltRule rule : this.rules) {
            rule.clear();
        }
        this.rules.clear();
    }

    public boolean filtEvent(int event, int objHandle, int err) {
        FiltRule rule = getRule(event, objHandle);
        if (rule == null) {
            return false;
        }

        boolean wasFiltered = rule.filt(event, objHandle, err);
        if (!wasFiltered) {
            return false;
        }

        return true;
    }

    public boolean isEmpty() {
        return this.rules == null || this.rules.size() == 0;
    }

    public void removeRule(int action) {
        FiltRule findRule = findRule(action);
        if (findRule != null) {
            this.rules.remove(findRule);
            findRule.clear();
        }
    }

    public void removeRule(int action, ClibEventApi proc) {
        FiltRule findRule = findRule(action);
        if (findRule != null) {
            findRule.unRegisterProcessor(proc);
            // A rule with no processors left is removed with all its handles and ranges, whatever
            // its action.
            if (findRule.isProcessorEmpty()) {
                this.rules.remove(findRule);
                findRule.clear();
            }

        }
    }
}

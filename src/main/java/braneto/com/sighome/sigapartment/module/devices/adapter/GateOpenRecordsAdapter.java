/*
 * Flattens a list of gate-open records into one row list for a pinned-section list view, inserting
 * a day header row each time a record's day changes, so the headers stay pinned while the list
 * scrolls. The constructor and setRecords both rebuild the rows from the current records, and
 * getCount, getItem, getItemViewType and getView read only that row list. Header and record rows
 * share one inflated layout, whose day and record sections are shown or hidden by row type, and
 * the row type also decides which rows pin.
 */
package braneto.com.sighome.sigapartment.module.devices.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ItemGatebanopenBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateOpenRecordsResult;

public class GateOpenRecordsAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Type values must stay below getViewTypeCount (2), since ListView uses them to index its
     * recycled views; 1 is the value isItemViewTypePinned treats as a pinned header.
     */
    private static final int RecordViewType = 0;
    private static final int DayViewType = 1;

    private List<GateOpenRecordsResult.OpenRecordsBean> records;
    /**
     * Rows derived from records, cleared and refilled on every buildRows, so they never mix rows
     * from an earlier list.
     */
    private List<RecordRow> rows = new ArrayList<>();
    private Context context;

    public GateOpenRecordsAdapter(Context context, List<GateOpenRecordsResult.OpenRecordsBean> records){
        this.context = context;
        this.records = records;
        buildRows();
    }

    // Groups the records by day, inserting a day header row before each new day
    private void buildRows() {
        // Worked example: records dated A, A, B give five rows: header A (day 0, row 0), record
        // (0, 1), record (0, 2), header B (1, 3), record (1, 4). A null or empty list leaves rows
        // empty, so getCount is 0.
        rows.clear();
        int dayPosition = 0;
        int rowPosition = 0;
        String lastDay = "";
        if(records != null && records.size() > 0){
            for(GateOpenRecordsResult.OpenRecordsBean bean : records){
                // A new header starts when no day has been seen yet or when this record's day does
                // not contain the last header's day; the test is containment, not equality, so a
                // day string that holds the previous one as a substring stays under the same
                // header.
                if(TextUtils.isEmpty(lastDay) ||
                        !bean.getOpen_Day().contains(lastDay)){
                    lastDay = bean.getOpen_Day();
                    RecordRow dayRow = new RecordRow(DayViewType, lastDay);
                    dayRow.weekday = bean.getOpen_WeekDay();
                    dayRow.dayPosition = dayPosition;
                    dayRow.rowPosition = rowPosition;
                    rows.add(dayRow);

                    rowPosition++;
                    dayPosition++;
                }

                RecordRow row = new RecordRow(RecordViewType, lastDay);
                row.record = bean;
                // dayPosition was already advanced past the current header, so subtracting one
                // points each record at the header it sits under.
                row.dayPosition = dayPosition - 1;
                row.rowPosition = rowPosition;
                rows.add(row);

                rowPosition++;
            }
        }
    }

    public void setRecords(List<GateOpenRecordsResult.OpenRecordsBean> records){
        this.records = records;
        buildRows();
        // Rows are rebuilt before notifying, so the list reads the new count and types.
        notifyDataSetChanged();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // 1 is DayViewType, so only header rows pin.
        if(viewType == 1){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return ((RecordRow)getItem(position)).viewType;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GateOpenRecordsViewHolder holder;
        if (convertView == null) {
            // One layout serves both row types, so a recycled view of either type can be rebound;
            // each branch below sets both section visibilities, so nothing carries over from the
            // row the view last showed.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_gatebanopen, null);
            holder = new GateOpenRecordsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GateOpenRecordsViewHolder) convertView.getTag();
        }

        RecordRow row = (RecordRow)getItem(i);
        if(row.viewType == DayViewType){
            holder.binding.dayLayout.setVisibility(View.VISIBLE);
            holder.binding.recordLayout.setVisibility(View.GONE);
            holder.binding.dayText.setText(row.day);
            holder.binding.weekdayText.setText(row.weekday);
        }else{
            holder.binding.dayLayout.setVisibility(View.GONE);
            holder.binding.recordLayout.setVisibility(View.VISIBLE);

            // first and last are judged by position in the whole row list, headers included, not
            // by position within a day.
            holder.binding.setFirst(i == 0 ? true : false);
            holder.binding.setLast(i == getCount() - 1 ? true : false);

            holder.binding.nameText.setText(row.record.getName());
            holder.binding.timeText.setText(row.record.getOpen_timeString());
            holder.binding.debugText.setText(row.record.toString());
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    static class RecordRow {
        public int viewType;
        public String day;
        public GateOpenRecordsResult.OpenRecordsBean record;
        public int dayPosition;
        public int rowPosition;
        public String weekday;

        public RecordRow(int viewType, String day){
            this.viewType = viewType;
            this.day = day;
        }

        @Override
        public String toString() {
            return day;
        }
    }

    class GateOpenRecordsViewHolder {

        public ItemGatebanopenBinding binding;

        public GateOpenRecordsViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }


}

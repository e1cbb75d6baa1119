/*
 * A Filter over bio items whose results go to a callback that the adapter uses to replace its
 * shown items. An empty or null query returns the source list unchanged. A non-empty query does
 * not compare the query text with any item. Instead it keeps items that match the stored gender
 * and language preferences, where "both" and "all" act as wildcards.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.adapters;

import android.content.Context;
import android.widget.Filter;

import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SharedPreferenceClass;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_BioItems;

import java.util.ArrayList;
import java.util.Iterator;

public final class VERSION_Bio_BiosSearchFilter<T> extends Filter {

    /**
     * Stored gender and language preferences
     */
    public VERSION_SharedPreferenceClass sharedPreferenceClass;
    /**
     * Stored only for the constructor's preference lookup.
     */
    private Context context;
    /**
     * All the info will be stored in mList object
     */
    private ArrayList<VERSION_Bio_BioItems> mList;

    /**
     * Callback that receives the filtered list
     */
    private VERSION_Bio_BothBiosAdapter.IFilteredList<T> callback;

    /**
     * Constructor for data filtering
     * @param items - ArrayList which contains the info
     */
    public VERSION_Bio_BiosSearchFilter(Context context, ArrayList<VERSION_Bio_BioItems> items,
                                        VERSION_Bio_BothBiosAdapter.IFilteredList<T> callback_to_activity) {
        // The list reference is kept as is, so later changes to the caller's list show up in later
        // filtering.
        mList = items;
        callback = callback_to_activity;
        this.context = context;
        this. sharedPreferenceClass = new VERSION_SharedPreferenceClass(context);
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();

        ArrayList<VERSION_Bio_BioItems> newList = null;

        // Any non-empty query, even a single character, triggers the preference-based selection.
        if (constraint != null && constraint.length() != 0) {

            newList = new ArrayList<>();

            // Codes: 0 matches both preferences, 1 keeps everything, 2 matches gender only, 3
            // matches language only. For example, gender "male" with language "all" gives 2.
            int check_method = 0; // exact gender and language match

            // The two-wildcard case must be tested first, or gender "both" with language "all"
            // would fall into method 3.
            if (sharedPreferenceClass.getGenderValue().equals("both") && sharedPreferenceClass.getLanguageValue().equals("all")) {
                check_method = 1;
            } else if (sharedPreferenceClass.getGenderValue().equals("both")) {
                check_method = 3;
            } else if (sharedPreferenceClass.getLanguageValue().equals("all")) {
                check_method = 2;
            }

            if (mList != null && mList.size() > 0) {
                VERSION_Bio_BioItems vm_both;
                for (Iterator<VERSION_Bio_BioItems> iterator = mList.iterator(); iterator.hasNext();) {
                    vm_both = iterator.next();

                    switch (check_method) {
                        case 0:
                            // Compares case-sensitively, unlike methods 2 and 3, which lowercase
                            // the item's value before comparing.
                            if (vm_both.getGender().equals(sharedPreferenceClass.getGenderValue()) && vm_both.getLanguage().equals(sharedPreferenceClass.getLanguageValue()))
                                newList.add(vm_both);
                            break;
                        case 1:
                            newList.add(vm_both);
                            break;
                        case 2:
                            if (vm_both.getGender().toLowerCase().equals(sharedPreferenceClass.getGenderValue())) {
                                newList.add(vm_both);
                            }
                            break;
                        case 3:
                            if (vm_both.getLanguage().toLowerCase().equals(sharedPreferenceClass.getLanguageValue())) {
                                newList.add(vm_both);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // Returns the original list object itself, so clearing the search restores every item.
            newList = mList;
        }
        filterResults.values = newList;
        filterResults.count = newList.size();
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Unchecked cast: T must match the element type of the source list.
        callback.onListFiltered((ArrayList<T>) results.values);
    }
}

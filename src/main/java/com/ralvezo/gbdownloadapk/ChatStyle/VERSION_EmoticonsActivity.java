/*
 * Builds the list for one emoticon category. The index sent by the grid picks a row of EMOTICONS,
 * each string in that row becomes an EmoticonItem, and EmoticonAdapter shows them under the
 * category's title. The rows and the grid's labels are linked only by position, so a new category
 * needs a row here at the matching grid position.
 */
package com.ralvezo.gbdownloadapk.ChatStyle;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import app.adapter.EmoticonAdapter;
import model.EmoticonItem;

/**
 * One emoticon category, opened from the grid with the category's label ("image") and index ("P").
 * Each row copies, shares, previews or (heart) adds to / removes from the favourites.
 */
public class VERSION_EmoticonsActivity extends VERSION_StyleFrameActivity {
    /**
     * The emoticons of each category, in the grid's label order.
     */
    public static final String[][] EMOTICONS = {
            // Love
            {"(\u2665\u03C9\u2665*)", "(\u00B4\u2200\uFF40)\u2661", "(\u2267\u25E1\u2266) \u2661", "(*\u2661\u2200\u2661)", "\u2661( \u25E1\u203F\u25E1 )", "(\uFF61\u2665\u203F\u2665\uFF61)", "(\u3063\u02D8\u0437(\u02D8\u2323\u02D8 ) \u2661", "( \u02D8\u2323\u02D8)\u2661(\u02D8\u2323\u02D8 )"},
            // Happy
            {"(\u25D5\u203F\u25D5)", "(\uFF3E\u25BD\uFF3E)", "(*^\u203F^*)", "(\u272F\u25E1\u272F)", "\uFF3C(^o^)\uFF0F", "(\uFF61\u25D5\u203F\u25D5\uFF61)", "(\u2312\u203F\u2312)", "\u30FD(\u30FB\u2200\u30FB)\uFF89"},
            // Music
            {"\u266A(\u250C\u30FB\u3002\u30FB)\u250C", "\u30FE(\u2310\u25A0_\u25A0)\u30CE\u266A", "(\uFFE3\u25BD\uFFE3)/\u266B\u2022*\u00A8*\u2022.\u00B8\u00B8\u266A", "\u266A\uFF5E(\uFFE3\u03B5\uFFE3)", "\u30FD(o\u00B4\u2200`)\uFF89\u266A\u266C", "(\u02C6\u2EAB\u02C6\u0E51)<3 \u266C", "\u266C\u2669\u266A\u2669 \u30FD(\u02C7\u2200\u02C7 )\u309E", "\u250C(\u2605\uFF4F\u2606)\u2518\u266A"},
            // Animals
            {"\u0295\u2022\u1D25\u2022\u0294", "(=^\uFF65\u03C9\uFF65^=)", "(\u1D54\u1D25\u1D54)", "(\u30FB\u229D\u30FB)", "/\u1420\uFF61\uA788\uFF61\u141F\\", "(U\u30FBx\u30FBU)", "\u304F\u30B3:\u5F61", "\u161B\u2050\u0324\u1550\u1437"},
            // Angry
            {"(\u256C \u00D2\uFE4F\u00D3)", "(\u30CE\u0CA0\u76CA\u0CA0)\u30CE", "(\uFF40\u0414\u00B4)", "\u30FD(`\u2312\u00B4\u30E1)\u30CE", "(\u256F\u00B0\u25A1\u00B0)\u256F\uFE35 \u253B\u2501\u253B", "(\u2256\uFF64\u2256\u256C)", "(\u00AC_\u00AC\")", "\u51F8(\uFFE3\u30D8\uFFE3)"},
            // Sad
            {"(\u2565\uFE4F\u2565)", "(\u0CA5\uFE4F\u0CA5)", "(\uFF61\u2022\u0301\uFE3F\u2022\u0300\uFF61)", "(T_T)", "(\u25DE\u2038\u25DF\uFF1B)", "(\u3063- \u2038 \u2013 \u03C2)", "(\u00B4;\uFE35;`)", "o(\u2565\uFE4F\u2565)o"},
            // Sleeping
            {"(\uFF0D_\uFF0D) zzZ", "(\u222A\uFF61\u222A)\uFF61\uFF61\uFF61zzZ", "(\uFFE3o\uFFE3) zzZZzzZZ", "(-.-)Zzz...", "(\u1D17\u02F3\u1D17)", "[(\uFF0D\uFF0D)]..zzZ", "(\uFF61-\u03C9-)zzz", "(x . x) ~~zzZ"},
            // Excited
            {"(\uFF89\u25D5\u30EE\u25D5)\uFF89*:\uFF65\uFF9F\u2727", "\u0669(\u25D5\u203F\u25D5\uFF61)\u06F6", "\u30FD(\u00B0\u3007\u00B0)\uFF89", "(\u2606\u25BD\u2606)", "o(\u2267\u25BD\u2266)o", "(\uFF89\u00B4\u30EE`)\uFF89*: \uFF65\uFF9F", "\uFF3C(\u2605^\u2200^\u2605)\uFF0F", "(\u2267\u2207\u2266)/"},
            // Hungry
            {"(\u3063\u02D8\u06A1\u02D8\u03C2)", "( \u02D8\u25BD\u02D8)\u3063\u2668", "(*\u00B4\u06A1`\u25CF)", "\u30FE(\u00B4\u3007`)\uFF89\u266A\u266A\u266A", "(\uFFE3\uFE43\uFFE3)", "( \u30FB\u03C9\u30FB)o-{{[\u3003]}}", "(\u3063\u2022\uFE4F\u2022)\u3063 \u2734==\u2261\uB208\u0669(`\u76BF\u00B4\u0482)\u0E07", "(*\uFFE3\u25BD\uFFE3)\u65E6"},
            // Shy
            {"(\u2044 \u2044\u2022\u2044\u03C9\u2044\u2022\u2044 \u2044)", "(*/\u03C9\uFF3C)", "(\u30CE*\u00B0\u25BD\u00B0*)", "(\u201E\u0CA1\u03C9\u0CA1\u201E)", "(\u0E51\u2022\u0301 \u2083 \u2022\u0300\u0E51)", "(/\u25BF\uFF3C )", "(*\uFF89\u03C9\uFF89)", "(\u3003\u25BD\u3003)"},
            // Other
            {"\u00AF\\_(\u30C4)_/\u00AF", "( \u0361\u00B0 \u035C\u0296 \u0361\u00B0)", "(\u00AC\u203F\u00AC)", "\u0CA0_\u0CA0", "(\u2022_\u2022)", "\u2510(\uFFE3\u30D8\uFFE3)\u250C", "(\u261E\uFF9F\u30EE\uFF9F)\u261E", "( \u2022_\u2022)>\u2310\u25A0-\u25A0"},
            // Kiss
            {"(\u3065\uFFE3 \u00B3\uFFE3)\u3065", "(\u3063\u02D8\u0437(\u02D8\u2323\u02D8 )", "( \u02D8 \u00B3\u02D8)\u2665", "(*\u02D8\uFE36\u02D8*).\uFF61.:*\u2661", "(^\u0437^)-\u2606", "(\uFFE3\u03B5\uFFE3\uFF20)", "( \u02D8\u2323\u02D8)\u2661(\u02D8\u2323\u02D8 )", "(\u1D17 \u02D8\u1D17)\u2661"},
            // Smile
            {"(\u25E0\u203F\u25E0)", "(^\u203F^)", "(\u1D54\u25E1\u1D54)", "(\u30FB\u203F\u30FB)", "(\u00B4\uFF61\u2022 \u1D55 \u2022\uFF61`)", "(*\u02D8\uFE36\u02D8*)", "( \u02D9\uA4B3\u02D9 )", "(\uFFE3\u03C9\uFFE3)"},
            // Laugh
            {"(\u2267\u25BD\u2266)", "(*\u2267\u03C9\u2266*)", "(\uFF89\u2267\u2200\u2266)\uFF89", "( \u00B4 \u25BD ` )\uFF89", "(^\u25BD^)", "\u30FD(\u2267\u25BD\u2266)\uFF89", "(\uFF3E\u25BD\uFF3E)\u309E", "(*^\u25BD^*)"},
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must be called, or Android throws SuperNotCalledException. It comes first
        // so the base activity is set up before the layout is installed.
        super.onCreate(savedInstanceState);
        // The title and recyclerView ids are looked up only after this call, so this layout must
        // contain both.
        setFrameContentView(R.layout.version_activity_emoticons);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("image"));
        // A fresh list is built on each creation, with one item per string in the chosen row, in
        // array order.
        ArrayList<EmoticonItem> items = new ArrayList<>();
        // When "P" is absent it defaults to 0, the first row. There are 14 rows, so a P outside 0
        // to 13 throws ArrayIndexOutOfBoundsException before any list is shown.
        for (String text : EMOTICONS[getIntent().getIntExtra("P", 0)]) {
            items.add(new EmoticonItem(text));
        }
        RecyclerView list = findViewById(R.id.recyclerView);
        // A LinearLayoutManager built with only a context lays out its rows vertically, one
        // emoticon per row.
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity along with the items. The row actions described above
        // live in the adapter, not in this activity.
        list.setAdapter(new EmoticonAdapter(items, this));
    }
}

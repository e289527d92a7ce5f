/*
 * Holds the fixed set of ten gifts, keyed by id "0" to "9". Each gift is built twice: one object
 * goes in GIFTS_BY_ID for lookup and an equal but separate object goes in GIFT_LIST. GIFT_LIST
 * keeps ids in order from 0 to 9, while the HashMap has no order.
 */
package com.jaldalia.leplus.utils;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.gift.LocalGift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftRegistry {

	/**
	 * Filled once by the static block when the class loads, and read through getGift.
	 */
	public static Map<String, LocalGift> GIFTS_BY_ID = new HashMap<String, LocalGift>();

	/**
	 * Iterating this list gives the gifts in order by id; the map does not.
	 */
	public static List<LocalGift> GIFT_LIST = new ArrayList<LocalGift>();
	static {

		GIFTS_BY_ID.put("0", new LocalGift("0", 4, R.drawable.gift_0, "信封", 5));
		GIFT_LIST.add(new LocalGift("0", 4, R.drawable.gift_0, "信封", 5));
		GIFTS_BY_ID.put("1", new LocalGift("1", 6, R.drawable.gift_1, "花", 10));
		GIFT_LIST.add(new LocalGift("1", 6, R.drawable.gift_1, "花", 10));
		GIFTS_BY_ID.put("2", new LocalGift("2", 11, R.drawable.gift_2, "香槟", 21));
		GIFT_LIST.add(new LocalGift("2", 11, R.drawable.gift_2, "香槟", 21));
		GIFTS_BY_ID.put("3", new LocalGift("3", 10, R.drawable.gift_3, "熊", 31));
		GIFT_LIST.add(new LocalGift("3", 10, R.drawable.gift_3, "熊", 31));
		GIFTS_BY_ID.put("4", new LocalGift("4", 9, R.drawable.gift_2, "开心豆", 61));
		GIFT_LIST.add(new LocalGift("4", 9, R.drawable.gift_2, "开心豆", 61));
		GIFTS_BY_ID.put("5", new LocalGift("5", 7, R.drawable.gift_5, "美好XO", 91));
		GIFT_LIST.add(new LocalGift("5", 7, R.drawable.gift_5, "美好XO", 91));
		GIFTS_BY_ID.put("6", new LocalGift("6", 12, R.drawable.gift_6, "钢铁侠", 181));
		GIFT_LIST.add(new LocalGift("6", 12, R.drawable.gift_6, "钢铁侠", 181));
		GIFTS_BY_ID.put("7", new LocalGift("7", 5, R.drawable.gift_7, "82年馒头", 381));
		GIFT_LIST.add(new LocalGift("7", 5, R.drawable.gift_7, "82年馒头", 381));
		GIFTS_BY_ID.put("8", new LocalGift("8", 8, R.drawable.gift_2, "乐宝十三", 581));
		GIFT_LIST.add(new LocalGift("8", 8, R.drawable.gift_2, "乐宝十三", 581));
		GIFTS_BY_ID.put("9", new LocalGift("9", 13, R.drawable.gift_2, "1314", 1314));
		GIFT_LIST.add(new LocalGift("9", 13, R.drawable.gift_2, "1314", 1314));

	}

	/**
	 * Never returns null: an unknown id such as "42", or a null id, gets a new object with the
	 * same values as gift "0".
	 */
	public static LocalGift getGift(String giftId) {
		LocalGift gift = GIFTS_BY_ID.get(giftId);
		if (gift == null) {
			gift = new LocalGift("0", 4, R.drawable.gift_0, "信封", 5);
		}
		return gift;
	}
}

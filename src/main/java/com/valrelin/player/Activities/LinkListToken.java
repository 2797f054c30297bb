/*
 * Gson type token for a list of string maps; AddLink reads its saved links through it.
 */
package com.valrelin.player.Activities;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

class LinkListToken extends TypeToken<ArrayList<Map<String, String>>> {
}

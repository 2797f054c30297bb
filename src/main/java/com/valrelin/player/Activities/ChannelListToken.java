/*
 * Gson type token for a list of string-keyed HashMaps, used for the channel list.
 */
package com.valrelin.player.Activities;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class ChannelListToken extends TypeToken<ArrayList<HashMap<String, String>>> {
}

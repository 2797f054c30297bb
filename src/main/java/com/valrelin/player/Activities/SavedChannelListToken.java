package com.valrelin.player.Activities;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TypeCapture;

class SavedChannelListToken extends TypeCapture<ArrayList<HashMap<String, String>>> {
}

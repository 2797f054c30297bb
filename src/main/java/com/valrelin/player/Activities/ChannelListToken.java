package com.valrelin.player.Activities;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TypeCapture;

class ChannelListToken extends TypeCapture<ArrayList<HashMap<String, String>>> {
}

package com.valrelin.player.Activities;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TypeToken;

class ItemsSecondTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}

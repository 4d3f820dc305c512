package com.example.valvanix;

public final class R {

}

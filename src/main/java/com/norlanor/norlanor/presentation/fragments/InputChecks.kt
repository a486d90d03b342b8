package com.norlanor.norlanor.presentation.fragments

import android.util.Patterns

/** An email address as Android's pattern reads one. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** A password the account service takes: at least six characters. */
fun String.isValidInput(): Boolean = length >= 6

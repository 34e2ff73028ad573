package com.bramevel.marshallbt.ui.compose

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The app's top bar: the title centred in the h3 style on a transparent bar, no icons. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MAppBar(
    title: String,
    modifier: Modifier = Modifier,
) = CenterAlignedTopAppBar(
    title = { h3Text(title) },
    modifier = modifier,
    navigationIcon = ComposableSingletonsMAppBarKt.lambda_1,
    actions = ComposableSingletonsMAppBarKt.lambda_2,
    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent),
)

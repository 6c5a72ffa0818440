/*
 * Draws the main screen from MainViewModel's Compose state, so a new preview or top-skins list set
 * by the view model recomposes it. Taps become calls back to the view model or the hosting
 * activity. Stealing, by the typed name or by tapping a listed one, always goes through
 * viewModel.steal, while Save only asks the activity for storage permission.
 */
package com.zenralio.skinstealer.ui.activity

import android.Manifest
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.*
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import viewmodel.MainViewModel

@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) =
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(), content = content)

/** The main screen: the preview, the top skins, the name to steal, saving, and the banner. */
@Composable
fun SkinStealerApp(viewModel: MainViewModel) {
    // The cast throws unless MainActivity hosts the composition directly, and the screen needs
    // that activity for its permission request and banner.
    val activity = LocalContext.current as MainActivity
    var name by rememberSaveable { mutableStateOf("") }
    Column(Modifier.padding(8.dp)) {
        Row(Modifier.weight(1f)) {
            viewModel.preview.value?.let { Image(it.asImageBitmap(), "Preview", Modifier.size(96.dp, 192.dp)) }
            LazyColumn {
                items(viewModel.topSkins.value) {
                    // The tag lets tests find the list entries; a tap steals that name without
                    // touching the text field.
                    Text(it, Modifier.testTag("top").clickable { viewModel.steal(it) }.padding(8.dp))
                }
            }
        }
        TextField(name, { name = it }, label = { Text("Player name") })
        Row {
            Button({ viewModel.steal(name) }) { Text("Steal") }
            Button({
                activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), MainActivity.PERMISSION_REQUEST_CODE)
            }) { Text("Save") }
        }
        activity.bannerAd?.let { banner -> AndroidView({ banner }) }
    }
}

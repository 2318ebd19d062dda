package uz.myplay.player

/** A song: its title on screen and its audio's uri. */
data class Song(val title: String, val uri: String)

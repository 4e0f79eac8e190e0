package com.elroren.music.retro

import org.koin.core.module.Module
import org.koin.dsl.module

// No class in the project asks Koin for anything, so the app's module declares nothing.
fun mainModule(): Module = module { }

package com.branelor.app

import android.app.Application

class SchoolApp : Application()

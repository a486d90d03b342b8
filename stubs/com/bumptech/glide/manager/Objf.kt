// Plain declaration of a shrunk Glide manager interface that app/shared/ObjectFactory implements.
package com.bumptech.glide.manager

interface f_2

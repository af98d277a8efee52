package p4.d_2

/** The profile fields a profile update changes. */
enum class c_2 {
    Country,
}

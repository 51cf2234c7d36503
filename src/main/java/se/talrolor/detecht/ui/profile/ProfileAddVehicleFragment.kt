package se.talrolor.detecht.ui.profile

/** The vehicle form opened from the profile garage to add a new vehicle. */
class ProfileAddVehicleFragment : VehicleFragment()

-- Database "locatordatabase": run by dbhelper.DatabaseHelper when the app first opens it.
-- Statements end with ";" at the end of a line.

-- STD codes of Indian cities, stored without the trunk prefix 0 (the list shows it).
CREATE TABLE stdcodes (stdcode TEXT NOT NULL, city TEXT NOT NULL);
INSERT INTO stdcodes (stdcode, city) VALUES
('11', 'Delhi'),
('22', 'Mumbai'),
('33', 'Kolkata'),
('44', 'Chennai'),
('80', 'Bengaluru'),
('40', 'Hyderabad'),
('20', 'Pune'),
('79', 'Ahmedabad'),
('141', 'Jaipur'),
('522', 'Lucknow'),
('172', 'Chandigarh'),
('755', 'Bhopal'),
('612', 'Patna'),
('471', 'Thiruvananthapuram');

-- International (ISD) country calling codes.
CREATE TABLE isdcodes (code TEXT NOT NULL, country TEXT NOT NULL);
INSERT INTO isdcodes (code, country) VALUES
('+1', 'United States'),
('+7', 'Russia'),
('+27', 'South Africa'),
('+33', 'France'),
('+44', 'United Kingdom'),
('+49', 'Germany'),
('+61', 'Australia'),
('+65', 'Singapore'),
('+81', 'Japan'),
('+86', 'China'),
('+91', 'India'),
('+92', 'Pakistan'),
('+94', 'Sri Lanka'),
('+880', 'Bangladesh'),
('+966', 'Saudi Arabia'),
('+971', 'United Arab Emirates'),
('+977', 'Nepal');

-- Indian mobile number series: the first four digits of a ten-digit mobile number, the
-- operator that holds the series, its telecom circle, and the circle's main city with its
-- coordinates for the map.
CREATE TABLE mobileseries (series TEXT PRIMARY KEY, operator TEXT NOT NULL, circle TEXT NOT NULL,
    city TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL);
INSERT INTO mobileseries (series, operator, circle, city, latitude, longitude) VALUES
('9810', 'Airtel', 'Delhi', 'New Delhi', 28.6139, 77.2090),
('9868', 'MTNL', 'Delhi', 'New Delhi', 28.6139, 77.2090),
('9820', 'Vodafone Idea', 'Mumbai', 'Mumbai', 19.0760, 72.8777),
('9869', 'MTNL', 'Mumbai', 'Mumbai', 19.0760, 72.8777),
('9433', 'BSNL', 'Kolkata', 'Kolkata', 22.5726, 88.3639),
('9444', 'BSNL', 'Chennai', 'Chennai', 13.0827, 80.2707),
('9448', 'BSNL', 'Karnataka', 'Bengaluru', 12.9716, 77.5946),
('9414', 'BSNL', 'Rajasthan', 'Jaipur', 26.9124, 75.7873),
('9415', 'BSNL', 'UP East', 'Lucknow', 26.8467, 80.9462),
('9447', 'BSNL', 'Kerala', 'Thiruvananthapuram', 8.5241, 76.9366);

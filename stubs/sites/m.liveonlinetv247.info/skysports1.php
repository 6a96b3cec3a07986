<!DOCTYPE html>
<html><body>
<h3><a href="https://streams.example/skysports1.m3u8">Sky Sports 1</a></h3>
<h3><a href="https://streams.example/skysports1-backup.m3u8">Backup</a></h3>
</body></html>
